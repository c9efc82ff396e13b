/*
 * Declares eleven queries, each returning a Vector of Transaction records. The records are
 * selected by a balance range, an id, a limit, a percentage or an index, or by a fixed state such
 * as active, open or closed.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;

import java.util.Vector;

/**
 * Reads of account transactions.
 */
public interface AccountDataQueries {
    Vector<Transaction> loadAccountRange(int minBalance, int maxBalance);

    Vector<Transaction> loadAccountsFor(int buildingId);

    Vector<Transaction> loadAccounts();

    Vector<Transaction> loadAccountsByType(int limit);

    Vector<Transaction> loadAccountsByGroup(int rankingPercentage);

    Vector<Transaction> loadAccountsByOwner(int limit);

    Vector<Transaction> loadAccountsByStatus(int index);

    Vector<Transaction> loadAccountsList();

    Vector<Transaction> loadAccountsActive();

    Vector<Transaction> loadAccountsOpen();

    Vector<Transaction> loadAccountsClosed();
}
