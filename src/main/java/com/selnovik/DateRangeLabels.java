/*
 * Display labels for the date-range choices; each string equals the getLabel value of its range
 * class, for example ONE_DAY and OneDayRange.
 */
package com.selnovik;

public class DateRangeLabels {
    public static final String ALL_ENTRIES = "All entries";
    public static final String TODAY_ONLY = "Today only";
    public static final String ONE_DAY = "+/- 1 day";
    public static final String ONE_WEEK = "+/- 1 week";
    public static final String TWO_WEEKS = "+/- 2 weeks";
    public static final String ONE_MONTH = "+/- 1 month";
    public static final String TWO_MONTHS = "+/- 2 months";
    public static final String THREE_MONTHS = "+/- 3 months";
    public static final String SIX_MONTHS = "+/- 6 months";
    public static final String ONE_YEAR = "+/- 1 year";
    public static final String TWO_YEARS = "+/- 2 years";

    /**
     * Eleven labels, ordered from the narrowest window to the widest, with All entries placed last
     * rather than first as in the constants above.
     */
    public static final String[] LABELS = {TODAY_ONLY, ONE_DAY, ONE_WEEK, TWO_WEEKS, ONE_MONTH, TWO_MONTHS,
            THREE_MONTHS, SIX_MONTHS, ONE_YEAR, TWO_YEARS, ALL_ENTRIES};
}
