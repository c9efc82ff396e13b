/*
 * Whole calendar year before the current one, from its first to its last day, worked out again on
 * each call.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class LastYearRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        // From any day in year Y this gives January 1 of Y-1, and getEndDate gives December 31 of
        // Y-1.
        return LocalDate.now().minusYears(1).withDayOfYear(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().minusYears(1).dayOfYear().withMaximumValue();
    }

    @Override
    public int getCode() {
        return 23;
    }

    @Override
    public String getLabel() {
        return "Last Year";
    }
}
