/*
 * Keeps one process-wide account list, loaded from AccountStore with a placeholder account put in
 * at index 0 and ordered by AccountComparator when a change marks it unsorted. reload sets loaded
 * only after the new list is in place. getListForFilter writes a sentinel into slot 0 of that same
 * cached vector and returns the vector itself.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

public class AccountCache extends DataCache {

	public final static int FILTER_ALL_INDEX = 0;
	public final static int FILTER_SOME_INDEX = 1;

	static final Account ALL_ACCOUNT = new Account("All");
	static final Account BLANK_ACCOUNT = new Account(" ");

	public static boolean loaded = false;

	// singleton
	private static AccountCache instance = new AccountCache();

	private AccountCache() {
		super();
	}

	public static AccountCache getInstance() {
		return instance;
	}

	public synchronized void reload() {
		Connection con = ConnectionManager.getConnection();
		
		try {
			loaded = false;
	
			Vector accounts = AccountStore.loadAllAccounts(con);
			accounts.add(0, new Account(true));
	
			setItems(accounts);
	
			loaded = true;
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	public synchronized Vector getListForFilter(int filterIndex) {
		Vector sorted = super.getSortedItems();
		// Any filterIndex other than FILTER_ALL_INDEX, not only FILTER_SOME_INDEX, gets the "All"
		// sentinel; AccountComparator matches both sentinels by reference.
		sorted.set(0, filterIndex == FILTER_ALL_INDEX ? BLANK_ACCOUNT : ALL_ACCOUNT);
		return sorted;
	}

	public synchronized boolean isLoaded() {
		return loaded;
	}

	@Override
	public synchronized Comparator<Account> getComparator() {
		return new AccountComparator(this);
	}

}
