/*
 * Serves account transaction queries by handing each call straight to the static method of
 * AccountDataDao with the same name and arguments, and returns that Vector as it comes back. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;

import java.util.Vector;

/**
 * Instance wrapper, so callers reach the static queries through the AccountDataQueries interface.
 */
public class AccountDataQueriesImpl implements AccountDataQueries {
    @Override
    public Vector<Transaction> loadAccountRange(int minBalance, int maxBalance) {
        // Both bounds pass through untouched; this method does no range check.
        return AccountDataDao.loadAccountRange(minBalance, maxBalance);
    }

    @Override
    public Vector<Transaction> loadAccountsFor(int buildingId) {
        return AccountDataDao.loadAccountsFor(buildingId);
    }

    @Override
    public Vector<Transaction> loadAccounts() {
        return AccountDataDao.loadAccounts();
    }

    @Override
    public Vector<Transaction> loadAccountsByType(int limit) {
        // The limit is not checked here, so zero or negative values reach the DAO as given.
        return AccountDataDao.loadAccountsByType(limit);
    }

    @Override
    public Vector<Transaction> loadAccountsByGroup(int rankingPercentage) {
        return AccountDataDao.loadAccountsByGroup(rankingPercentage);
    }

    @Override
    public Vector<Transaction> loadAccountsByOwner(int limit) {
        return AccountDataDao.loadAccountsByOwner(limit);
    }

    @Override
    public Vector<Transaction> loadAccountsByStatus(int index) {
        // The index goes to the DAO without a bounds check.
        return AccountDataDao.loadAccountsByStatus(index);
    }

    @Override
    public Vector<Transaction> loadAccountsList() {
        return AccountDataDao.loadAccountsList();
    }

    @Override
    public Vector<Transaction> loadAccountsActive() {
        return AccountDataDao.loadAccountsActive();
    }

    @Override
    public Vector<Transaction> loadAccountsOpen() {
        return AccountDataDao.loadAccountsOpen();
    }

    @Override
    public Vector<Transaction> loadAccountsClosed() {
        return AccountDataDao.loadAccountsClosed();
    }
}
