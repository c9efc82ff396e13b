package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * Bound as AccountingService. The method names here differ from the AccountingEntryScheduler methods
 * they call, so trace calls by the service name.
 */
public class AccountTransactionGateway implements AccountingService {

    @Override
    public void add(AccountEntry2 param1) {
        // add maps to acceptSuggestedEntry.
        AccountingEntryScheduler.acceptSuggestedEntry(param1);
    }

    @Override
    public void update(AccountEntry2 param1) throws DataAccessException {
        AccountingEntryScheduler.acceptSuggestedEntryToday(param1);
    }

    @Override
    public void remove(AccountEntry2 param1) throws DataAccessException {
        AccountingEntryScheduler.deleteSuggestedEntry(param1);
    }

    /**
     * Nothing is stored on this object. The listener goes straight to processScheduledEntries.
     */
    @Override
    public void processScheduledEntries(ProgressListener param1) {
        AccountingEntryScheduler.processScheduledEntries(param1);
    }

    @Override
    public void processScheduledEntry(AccountingEntry param1, ProgressListener param2) {
        // The service takes the listener first, so the two arguments are swapped on the way through.
        // Keep this order if either signature changes.
        AccountingEntryScheduler.processScheduledEntry(param2, param1);
    }

}
