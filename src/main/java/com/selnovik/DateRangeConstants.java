/*
 * Holds one shared instance of each date range type and groups them into arrays of choices, plus
 * alias names that point at those same instances and arrays. Each name refers to a single object,
 * so aliases compare equal with ==, and DEFAULT_FILTER == TWO_YEARS holds. Arrays and aliases come
 * after the constants they list, since Java rejects a simple-name forward reference in a static
 * initialiser.
 */
package com.selnovik;

public class DateRangeConstants {

    public static final TodayOnlyRange TODAY_ONLY = new TodayOnlyRange();

    public static final ThisMonthRange TWO_WEEKS = new ThisMonthRange();
    public static final LastMonthRange LAST_MONTH = new LastMonthRange();

    public static final ThisYearRange TWO_MONTHS = new ThisYearRange();
    public static final LastYearRange LAST_YEAR = new LastYearRange();

    public static final OneDayRange ONE_DAY = new OneDayRange();
    public static final OneWeekRange ONE_WEEK = new OneWeekRange();
    public static final PlusMinusTwoWeeks THREE_MONTHS = new PlusMinusTwoWeeks();
    public static final OneMonthRange ONE_MONTH = new OneMonthRange();
    public static final PlusMinusTwoMonths SIX_MONTHS = new PlusMinusTwoMonths();
    public static final PlusMinusThreeMonths TWO_YEARS = new PlusMinusThreeMonths();

    public static final PlusMinusSixMonths CUSTOM_RANGE_1 = new PlusMinusSixMonths();
    public static final OneYearRange ONE_YEAR = new OneYearRange();
    public static final PlusMinusTwoYears CUSTOM_RANGE_2 = new PlusMinusTwoYears();

    public static final AllEntriesRange ALL_ENTRIES_RANGE = new AllEntriesRange();
    public static final DateRange DEFAULT_RANGE = TWO_YEARS;
    /**
     * NO_RANGE is in none of the arrays below, so it is not among the listed choices.
     */
    public static final DateRange NO_RANGE = new NoRange();

    /**
     * ALL_RANGES has fifteen ranges and this list has nine: it leaves out TWO_MONTHS, LAST_YEAR,
     * CUSTOM_RANGE_1, ONE_YEAR, CUSTOM_RANGE_2 and ALL_ENTRIES_RANGE.
     */
    public static final DateRange[] SHORT_RANGES = {TODAY_ONLY, TWO_WEEKS, LAST_MONTH,
            ONE_DAY, ONE_WEEK, THREE_MONTHS, ONE_MONTH, SIX_MONTHS, TWO_YEARS};
    public static final DateRange[] ALL_RANGES = {TODAY_ONLY, TWO_WEEKS, LAST_MONTH, TWO_MONTHS,
            LAST_YEAR, ONE_DAY, ONE_WEEK, THREE_MONTHS,
            ONE_MONTH, SIX_MONTHS, TWO_YEARS, CUSTOM_RANGE_1,
            ONE_YEAR, CUSTOM_RANGE_2, ALL_ENTRIES_RANGE};

    /**
     * SHORT_RANGES plus CUSTOM_RANGE_1 and ONE_YEAR, eleven in all, in the same order.
     */
    public static final DateRange[] LONG_RANGES = {TODAY_ONLY, TWO_WEEKS, LAST_MONTH,
            ONE_DAY, ONE_WEEK, THREE_MONTHS, ONE_MONTH,
            SIX_MONTHS, TWO_YEARS, CUSTOM_RANGE_1, ONE_YEAR};

    // Names the filter panels use: the full list for most users, the short list for role two.
    public static final DateRange ALL = ALL_ENTRIES_RANGE;
    public static final DateRange ALL_DATES = ALL_ENTRIES_RANGE;
    public static final DateRange DEFAULT_FILTER = DEFAULT_RANGE;
    public static final DateRange INITIAL_RANGE = DEFAULT_RANGE;
    public static final DateRange LIMITED_INITIAL_RANGE = DEFAULT_RANGE;
    public static final DateRange ROLE_TWO_DEFAULT = DEFAULT_RANGE;
    public static final DateRange ROLE_DEFAULT_RANGE = DEFAULT_RANGE;
    /**
     * These aliases share the very array objects, so replacing an element through any one name
     * changes what every other name sees.
     */
    public static final DateRange[] DATE_RANGES = ALL_RANGES;
    public static final DateRange[] RANGE_OPTIONS = ALL_RANGES;
    public static final DateRange[] STANDARD_RANGES = ALL_RANGES;
    public static final DateRange[] RANGE_TYPES = ALL_RANGES;
    public static final DateRange[] LIMITED_RANGE_OPTIONS = SHORT_RANGES;
    public static final DateRange[] ROLE_TWO_RANGES = SHORT_RANGES;
    public static final DateRange[] ROLE_DATE_RANGES = SHORT_RANGES;
}
