/*
 * Labels for the report filter choices. The period labels and ALL_ENTRIES form the period list,
 * and ALL_ENTRIES with the income and expense labels forms the type list. ALL_CATEGORIES is a
 * shared Category that serves as the option for all categories.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

/**
 * Constants for reports filters
 */
public class ReportFilterConstants {

    /**
     * Period for filtering reports by date
     */
    public static final String PERIOD_TODAY_ONLY = "Today only";
    public static final String PERIOD_PLUS_MINUS_1_DAY = "+/- 1 day";
    public static final String PERIOD_PLUS_MINUS_1_WEEK = "+/- 1 week";
    public static final String PERIOD_PLUS_MINUS_2_WEEKS = "+/- 2 weeks";

    public static final String PERIOD_PLUS_MINUS_1_MONTH = "+/- 1 month";
    public static final String PERIOD_PLUS_MINUS_2_MONTHS = "+/- 2 months";
    public static final String PERIOD_PLUS_MINUS_3_MONTHS = "+/- 3 months";
    public static final String PERIOD_PLUS_MINUS_6_MONTHS = "+/- 6 months";

    public static final String PERIOD_PLUS_MINUS_1_YEAR = "+/- 1 year";
    public static final String PERIOD_PLUS_MINUS_2_YEARS = "+/- 2 years";

    /**
     * Shared by both option lists, so changing its text changes both.
     */
    public static final String ALL_ENTRIES = "All entries";

    /**
     * Possible values for filtering reports by entry type Income vs. Expense
     */
    public static final String INCOME = "Income";
    public static final String EXPENSE = "Expense";

    /**
     * One shared instance, built from its label only.
     */
    public static final Category ALL_CATEGORIES = new Category("All Categories");

    /**
     * Runs from the narrowest span to the widest, with ALL_ENTRIES last.
     */
    public static final String[] PERIOD_OPTIONS = {PERIOD_TODAY_ONLY, PERIOD_PLUS_MINUS_1_DAY, PERIOD_PLUS_MINUS_1_WEEK, PERIOD_PLUS_MINUS_2_WEEKS, PERIOD_PLUS_MINUS_1_MONTH, PERIOD_PLUS_MINUS_2_MONTHS, PERIOD_PLUS_MINUS_3_MONTHS, PERIOD_PLUS_MINUS_6_MONTHS, PERIOD_PLUS_MINUS_1_YEAR, PERIOD_PLUS_MINUS_2_YEARS, ALL_ENTRIES};

    /**
     * ALL_ENTRIES comes first here, ahead of expense and then income.
     */
    public static final String[] TYPE_OPTIONS = {ALL_ENTRIES, EXPENSE, INCOME};

}
