package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Every method passes straight to the static AccountEntryDao and keeps no state.
 */
public class AccountEntryServiceImpl implements AccountEntryService {

    /**
     * getAll returns an array and getAllVector a Vector; both come from AccountEntryDao.
     */
    @Override
    public AccountEntry[] getAll() {
        return AccountEntryDao.getAll();
    }

    @Override
    public Vector<AccountEntry> getAllVector() {
        return AccountEntryDao.getAllVector();
    }

    @Override
    public AccountEntry add(AccountEntry aEntry) {
        return AccountEntryDao.add(aEntry);
    }

    @Override
    public void delete(int id) {
        AccountEntryDao.delete(id);
    }

	@Override
	public AccountEntry getById(int id) {
		return AccountEntryDao.getById(id);
	}

}
