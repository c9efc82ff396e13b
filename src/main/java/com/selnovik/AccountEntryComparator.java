package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

public class AccountEntryComparator implements Comparator {

    /**
     * Creates a new instance of AccountEntryComparator
     */
    public AccountEntryComparator() {
    }

    /**
     * Orders account entries by account label, then by date, so entries of one account sit together
     * in date order.
     */
    public int compareEntries(AccountEntry a, AccountEntry b) {

        int test = a.getAccount().getLabel().compareTo(b.getAccount().getLabel());

        if(test != 0)
            return test;
        else
            return a.getDate().compareTo(b.getDate());
    }

    @Override
    public int compare(Object a, Object b) {

        return compareEntries((AccountEntry) a, (AccountEntry) b);
    }

}
