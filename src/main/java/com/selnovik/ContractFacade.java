/*
 * Passes ContractCommands calls straight to the static ContractDao methods, and the StatusCallback
 * goes to ContractDao as is.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;
import com.drarara.core.data.accountdata.RecurringTransaction;

public class ContractFacade implements ContractCommands {
    @Override
    public void saveAccount(LimitedTransaction account) {
        ContractDao.saveAccount(account);
    }

    @Override
    public void deleteAccount(LimitedTransaction account) throws CodedException {
        ContractDao.deleteAccount(account);
    }

    @Override
    public void updateAccount(LimitedTransaction account) throws CodedException {
        ContractDao.updateAccount(account);
    }

    @Override
    public void saveContract(StatusCallback callback) {
        ContractDao.processScheduledEntries(callback);
    }

    @Override
    public void saveContractFor(RecurringTransaction transaction, StatusCallback callback) {
        // ContractDao takes the callback first and the transaction second, the reverse of this
        // method's parameters.
        ContractDao.processScheduledEntry(callback, transaction);
    }
}
