package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * The interface for managing accounts.
 */
public interface AccountingService {

	void add(AccountEntry2 account);

	/**
	 * Only update and remove declare DataAccessException; add, processScheduledEntries and processScheduledEntry do not.
	 */
	void update(AccountEntry2 account) throws DataAccessException;

	void remove(AccountEntry2 account) throws DataAccessException;

	void processScheduledEntries(ProgressListener listener);

	void processScheduledEntry(AccountingEntry accountEntry, ProgressListener listener);	
	
}
