package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by date, oldest first; entries on the same day keep ID order. Unset dates
 * sort first.
 */
public class EntryDateComparator implements Comparator<AccountEntry> {

    public int compare(AccountEntry a, AccountEntry b) {
        int result = a.getDate().compareTo(b.getDate());
        if (result != 0)
            return result;
        return Integer.compare(a.getID(), b.getID());
    }
}
