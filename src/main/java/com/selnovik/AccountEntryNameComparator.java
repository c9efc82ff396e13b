package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

public class AccountEntryNameComparator implements Comparator {

    /**
     * Creates a new instance of AccountEntryNameComparator
     */
    public AccountEntryNameComparator() {
    }

    /**
     * Orders account entries by category name, then by date, so entries of one category sit together.
     */
    public int compareEntries(AccountEntry a, AccountEntry b) {

        int test = a.getCategory().getName().compareTo(b.getCategory().getName());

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
