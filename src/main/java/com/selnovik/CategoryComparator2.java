package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by category (as CategoryComparator orders categories), then by date.
 */
public class CategoryComparator2 implements Comparator<AccountEntry> {

    private final CategoryComparator categoryComparator = new CategoryComparator();

    public int compare(AccountEntry a, AccountEntry b) {
        int result = categoryComparator.compareCategories(a.getCategory(), b.getCategory());
        if (result != 0)
            return result;
        return new EntryDateComparator().compare(a, b);
    }
}
