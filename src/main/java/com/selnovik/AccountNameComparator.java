package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by the name of their account, then by date; entries without an account
 * come first.
 */
public class AccountNameComparator implements Comparator<AccountEntry> {

    public int compare(AccountEntry a, AccountEntry b) {
        String nameA = a.getAccount() == null ? "" : a.getAccount().getName();
        String nameB = b.getAccount() == null ? "" : b.getAccount().getName();
        int result = nameA.compareToIgnoreCase(nameB);
        if (result != 0)
            return result;
        return new EntryDateComparator().compare(a, b);
    }
}
