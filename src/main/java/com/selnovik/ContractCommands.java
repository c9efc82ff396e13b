/*
 * Declares the account and contract writes. Deleting or updating an account may throw
 * CodedException, and the contract saves report their progress through a StatusCallback.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;
import com.drarara.core.data.accountdata.RecurringTransaction;

/**
 * Writes of accounts and contracts.
 */
public interface ContractCommands {
	void saveAccount(LimitedTransaction account);

	void deleteAccount(LimitedTransaction account) throws CodedException;

	void updateAccount(LimitedTransaction account) throws CodedException;

	void saveContract(StatusCallback callback);

	void saveContractFor(RecurringTransaction transaction, StatusCallback callback);
}
