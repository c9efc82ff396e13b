package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * Bound as AccountingService. The method names here differ from the AccountingEntryScheduler methods
 * they call, so trace calls by the service name.
 */
public class AccountTransactionGateway implements AccountingService {

    @Override
    public void add(AccountEntry2 entry) {
        // add maps to acceptSuggestedEntry.
        AccountingEntryScheduler.acceptSuggestedEntry(entry);
    }

    @Override
    public void update(AccountEntry2 entry) throws DataAccessException {
        AccountingEntryScheduler.acceptSuggestedEntryToday(entry);
    }

    @Override
    public void remove(AccountEntry2 entry) throws DataAccessException {
        AccountingEntryScheduler.deleteSuggestedEntry(entry);
    }

    /**
     * Nothing is stored on this object. The listener goes straight to processScheduledEntries.
     */
    @Override
    public void processScheduledEntries(ProgressListener listener) {
        AccountingEntryScheduler.processScheduledEntries(listener);
    }

    @Override
    public void processScheduledEntry(AccountingEntry accountEntry, ProgressListener listener) {
        // The service takes the listener first, so the two arguments are swapped on the way through.
        // Keep this order if either signature changes.
        AccountingEntryScheduler.processScheduledEntry(listener, accountEntry);
    }

}
