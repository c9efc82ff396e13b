package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry;

/**
 * The interface for managing accounts.
 */
public interface AccountingService {

	void add(Account account);

	/**
	 * Only update and remove declare DataAccessException; add, setPeriod and addEntry do not.
	 */
	void update(Account account) throws DataAccessException;

	void remove(Account account) throws DataAccessException;

	void setPeriod(ProgressListener period);

	void addEntry(AccountEntry accountEntry, ProgressListener period);	
	
}
