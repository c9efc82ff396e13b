/*
 * Implements AccountEntryService by handing each call unchanged to the static PaymentEntryService
 * and returning its result. The class has no fields, so any instance behaves the same as any
 * other.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

public class AccountEntryServiceImpl implements AccountEntryService {

    @Override
    public AccountEntry[] getAll() {
        return PaymentEntryService.getAll();
    }

    @Override
    public Vector<AccountEntry> getAllVector() {
        return PaymentEntryService.getAllAsVector();
    }

    @Override
    public AccountEntry add(AccountEntry aEntry) {
        return PaymentEntryService.save(aEntry);
    }

    @Override
    public void delete(int id) {
        PaymentEntryService.delete(id);
    }

	@Override
	public AccountEntry getById(int id) {
		return PaymentEntryService.getById(id);
	}

}
