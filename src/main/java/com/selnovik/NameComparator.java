package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by category name, then by date, so entries of one category sit together.
 */
public class NameComparator implements Comparator<AccountEntry> {
    public int compare(AccountEntry a, AccountEntry b) {
        int result = a.getCategory().getName().compareTo(b.getCategory().getName());
        if (result != 0)
            return result;
        return a.getDate().compareTo(b.getDate());
    }
}
