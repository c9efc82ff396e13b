/*
 * Window of one month either side of today, with code 4.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class OneMonthRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        // Joda clamps to the month's end, so March 31 minus one month gives the last day of
        // February.
        return LocalDate.now().minusMonths(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().plusMonths(1);
    }

    @Override
    public int getCode() {
        return 4;
    }

    @Override
    public String getLabel() {
        return "+/- 1 month";
    }
}
