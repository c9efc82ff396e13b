/*
 * Serves LimitedTransaction records for AccountGroupService. Reads come back from AccountSetStore
 * as an array or a Vector, replaceAll passes a whole Vector to its import, and single records are
 * fetched or deleted by integer id.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;

import java.util.Vector;

/**
 * Delegates to the static AccountSetStore and keeps no state.
 */
public class AccountGroupServiceImpl implements AccountGroupService {

    @Override
    public LimitedTransaction[] getAll() {
        return AccountSetStore.getRecordArray();
    }

    @Override
    public Vector<LimitedTransaction> getAllVector() {
        return AccountSetStore.getRecords();
    }

    @Override
    public void replaceAll(Vector<LimitedTransaction> accounts) throws DataAccessException {
        AccountSetStore.importRecords(accounts);
    }
	@Override
	public void delete(int id){
		AccountSetStore.deleteRecord(id);
	}

	@Override
	public LimitedTransaction getById(int id) {
		return AccountSetStore.getRecord(id);
	}

    /**
     * getAllArray never reaches the store. Every call ends in a LicenseKeyException, so an array
     * of records has to come from getAll instead.
     */
    @Override
    public LimitedTransaction[] getAllArray() {
        throw new LicenseKeyException("0911121135pm" + " - This method should never be called.");
    }
}
