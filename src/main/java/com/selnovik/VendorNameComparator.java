package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by the name of their vendor, then by date; entries without a vendor
 * come first.
 */
public class VendorNameComparator implements Comparator<AccountEntry> {

    public int compare(AccountEntry a, AccountEntry b) {
        String nameA = a.getVendor() == null || a.getVendor().getName() == null ? "" : a.getVendor().getName();
        String nameB = b.getVendor() == null || b.getVendor().getName() == null ? "" : b.getVendor().getName();
        int result = nameA.compareToIgnoreCase(nameB);
        if (result != 0)
            return result;
        return new EntryDateComparator().compare(a, b);
    }
}
