/*
 * Defines filter codes for entry lists, an "All Categories" `Category` value, and display names
 * indexed by those codes; for example, `FILTER_INCOME` (2) selects "Income".
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

/**
 * Filter choices for accounting entry lists.
 */
public class EntryFilterConstants extends DateRangeConstants {
   public static final int FILTER_ALL = 0;
   public static final int FILTER_EXPENSE = 1;
   public static final int FILTER_INCOME = 2;

   public static final Category ALL_CATEGORIES = new Category("All Categories");

   /**
    * Array positions must stay aligned with the `FILTER_*` values above.
    */
   public static final String[] FILTER_NAMES = { "All entries", "Expense", "Income" };
}
