/*
 * Declares AccountEntry2 operations: lookup and deletion by int id, one Vector and two array
 * listings, and a batch save of a Vector.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

import java.util.Vector;

public interface AccountRepository {

	public abstract AccountEntry2 getAccountById(int account_id);

	public abstract Vector<AccountEntry2> getAccountList();

	public abstract AccountEntry2[] getAllAccounts();

	public abstract AccountEntry2[] getAccountArray();

	void saveAccounts(Vector<AccountEntry2> defaultAccounts);

	void deleteAccount(int account_id);

}
