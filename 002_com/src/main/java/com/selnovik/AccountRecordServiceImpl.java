package com.selnovik;

import com.drarara.core.data.accountdata.AccountRecord;

import java.util.Vector;

/**
 * Every method passes straight to the static AccountRecordDao; the class has no fields, so one
 * instance can serve all callers.
 */
public class AccountRecordServiceImpl implements AccountRecordService {

    @Override
    public Vector<AccountRecord> getAll() {
        return AccountRecordDao.getAll();
    }

    @Override
    public AccountRecord getById(int accountId) {
        return AccountRecordDao.getById(accountId);
    }

    @Override
    public AccountRecord add(AccountRecord accountRecord) {
        return AccountRecordDao.add(accountRecord);
    }

    @Override
    public boolean delete(AccountRecord accountRecord) {
        return AccountRecordDao.delete(accountRecord);
    }

    @Override
    public void update(AccountRecord accountRecord) {
        // Returns nothing, unlike add, which returns the record the DAO gives back.
        AccountRecordDao.update(accountRecord);

    }

	@Override
	public int count() {
		return AccountRecordDao.count();
	}
}
