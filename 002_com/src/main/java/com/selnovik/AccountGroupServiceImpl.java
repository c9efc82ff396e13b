package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

/**
 * Delegates to the static AccountGroupDao and keeps no state.
 */
public class AccountGroupServiceImpl implements AccountGroupService {

    @Override
    public Account[] getAll() {
        return AccountGroupDao.getAll();
    }

    @Override
    public Vector<Account> getAllVector() {
        return AccountGroupDao.getAllVector();
    }

    @Override
    public void replaceAll(Vector<Account> accounts) throws DataAccessException {
        AccountGroupDao.replaceAll(accounts);
    }
	@Override
	public void delete(int id){
		AccountGroupDao.delete(id);
	}

	@Override
	public Account getById(int id) {
		return AccountGroupDao.getById(id);
	}

    @Override
    public Account[] getAllArray() {
        // Always throws LicenseKeyException; getAll is the way to get an array of accounts.
        throw new LicenseKeyException("0911121135pm" + " - This method should never be called.");
    }
}
