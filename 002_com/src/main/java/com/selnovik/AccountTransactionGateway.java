package com.selnovik;

import com.drarara.core.data.accountdata.AccountTransaction;
import com.drarara.core.data.accountdata.ScheduledEntry;

/**
 * Bound as AccountingService. The method names here differ from the AccountEntryService2 methods
 * they call, so trace calls by the service name.
 */
public class AccountTransactionGateway implements AccountingService {

    @Override
    public void add(AccountTransaction param1) {
        // add maps to saveAccountRecord.
        AccountEntryService2.saveAccountRecord(param1);
    }

    @Override
    public void update(AccountTransaction param1) throws DataAccessException {
        AccountEntryService2.updateAccountRecord(param1);
    }

    @Override
    public void remove(AccountTransaction param1) throws DataAccessException {
        AccountEntryService2.removeAccountRecord(param1);
    }

    /**
     * Nothing is stored on this object. The period goes straight to processScheduledEntries.
     */
    @Override
    public void setPeriod(ProgressListener param1) {
        AccountEntryService2.processScheduledEntries(param1);
    }

    @Override
    public void addEntry(ScheduledEntry param1, ProgressListener param2) {
        // The service takes the period first, so the two arguments are swapped on the way through.
        // Keep this order if either signature changes.
        AccountEntryService2.processScheduledEntry(param2, param1);
    }

}
