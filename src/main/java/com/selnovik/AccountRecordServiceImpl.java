package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;

import java.util.Vector;

/**
 * Every method passes straight to the static AccountStore2; the class has no fields, so one
 * instance can serve all callers.
 */
public class AccountRecordServiceImpl implements AccountRecordService {

    @Override
    public Vector<PaymentMethod> getAll() {
        return AccountStore2.getSchedules();
    }

    @Override
    public PaymentMethod getById(int accountId) {
        return AccountStore2.getSchedule(accountId);
    }

    @Override
    public PaymentMethod add(PaymentMethod accountRecord) {
        return AccountStore2.saveSchedule(accountRecord);
    }

    @Override
    public boolean delete(PaymentMethod accountRecord) {
        return AccountStore2.removeSchedule(accountRecord);
    }

    @Override
    public void update(PaymentMethod accountRecord) {
        // Returns nothing, unlike add, which returns the record the DAO gives back.
        AccountStore2.updateSchedule(accountRecord);

    }

	@Override
	public int count() {
		return AccountStore2.getScheduleCount();
	}
}
