package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by the name of their tenant, then by date; entries without a tenant
 * come first.
 */
public class TenantNameComparator2 implements Comparator<AccountEntry> {

    public int compare(AccountEntry a, AccountEntry b) {
        String nameA = a.getTenant() == null ? "" : a.getTenant().getDisplayName();
        String nameB = b.getTenant() == null ? "" : b.getTenant().getDisplayName();
        int result = nameA.compareToIgnoreCase(nameB);
        if (result != 0)
            return result;
        return new EntryDateComparator().compare(a, b);
    }
}
