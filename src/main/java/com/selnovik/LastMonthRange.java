/*
 * Calendar month before the current one, from its first to its last day, worked out again on each
 * call.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class LastMonthRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        // From any day in March this gives the 1st of February; from January it rolls back to
        // December of the previous year.
        return LocalDate.now().minusMonths(1).withDayOfMonth(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().minusMonths(1).dayOfMonth().withMaximumValue();
    }

    @Override
    public int getCode() {
        return 21;
    }

    @Override
    public String getLabel() {
        return "Last Month";
    }
}
