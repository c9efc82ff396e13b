/*
 * Fixed type choices for filtering entries, plus one shared Category object that stands for all
 * categories.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

public class EntryFilters {

    public static final String ALL_ENTRIES = "All entries";
    public static final String INCOME = "Income";
    public static final String EXPENSE = "Expense";

    public static final Category ALL_CATEGORIES = new Category("All Categories");

    /**
     * Listing order is all entries, then expense, then income.
     */
    public static final String[] ENTRY_TYPES = {ALL_ENTRIES, EXPENSE, INCOME};
}
