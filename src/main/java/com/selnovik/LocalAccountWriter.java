package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * The desktop's AccountWriter (the suggested accounting entries): accepting, accepting as of today,
 * deleting and generating run in this process through the static AccountingEntryScheduler.
 */
public class LocalAccountWriter implements AccountWriter {

    @Override
    public void acceptSuggestedEntry(AccountEntry2 entry) {
        AccountingEntryScheduler.acceptSuggestedEntry(entry);
    }

    @Override
    public void acceptSuggestedEntryToday(AccountEntry2 entry) {
        AccountingEntryScheduler.acceptSuggestedEntryToday(entry);
    }

    @Override
    public void deleteSuggestedEntry(AccountEntry2 entry) {
        AccountingEntryScheduler.deleteSuggestedEntry(entry);
    }

    @Override
    public void writeAll(ProgressListener listener) {
        AccountingEntryScheduler.processScheduledEntries(listener);
    }

    @Override
    public void writeEntry(AccountingEntry entry, ProgressListener listener) {
        AccountingEntryScheduler.processScheduledEntry(listener, entry);
    }
}
