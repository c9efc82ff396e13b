/*
 * Declares the operations that accept a suggested entry, accept it as of today, or delete it, and
 * that write entries to storage.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

public interface AccountWriter {
    void acceptSuggestedEntry(AccountEntry2 entry);

    void acceptSuggestedEntryToday(AccountEntry2 entry);
    
    void deleteSuggestedEntry(AccountEntry2 entry);

    /**
     * Both write methods report through the supplied ProgressListener.
     */
    void writeAll(ProgressListener listener);

    /**
     * Unlike the suggested-entry methods, this one takes an AccountingEntry rather than an
     * AccountEntry2.
     */
    void writeEntry(AccountingEntry entry, ProgressListener listener);
}
