package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;

/**
 * Processes the scheduled accounting entries that are due and returns the resulting entries.
 */
public interface AccountingEntryLoader {
	LimitedTransaction[] loadAccountingEntries();
}
