/*
 * Orders accounts so that the two AccountCache sentinels come before every other account and tie
 * with each other. They are matched by reference, not by equality. Every other pair falls back to
 * the inherited compareAccounts ordering.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

class AccountComparator extends SortableComparator {

	final AccountCache owner;

	AccountComparator(AccountCache cache) {
		owner = cache;
	}

	@Override
	public int compareAccounts(Account o1, Account o2) {

		if (o1 == AccountCache.ALL_ACCOUNT || o1 == AccountCache.BLANK_ACCOUNT) {
			if (o2 == AccountCache.ALL_ACCOUNT || o2 == AccountCache.BLANK_ACCOUNT) {
				return 0;
			}
			return -1;
		}

		if (o2 == AccountCache.ALL_ACCOUNT || o2 == AccountCache.BLANK_ACCOUNT) {
			return 1;
		}

		return super.compareAccounts(o1, o2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareAccounts((Account) o1, (Account) o2);
	}

}
