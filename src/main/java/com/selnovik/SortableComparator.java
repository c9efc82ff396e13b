/*
 * Sorts accounts by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
 * "alpha".
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Comparator;

/**
 * Orders accounts by name. AccountComparator builds on compareAccounts.
 */
public class SortableComparator implements Comparator {

    public int compareAccounts(Account o1, Account o2) {
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments, so anything other than an Account throws
        // ClassCastException.
        return compareAccounts((Account) o1, (Account) o2);
    }
}
