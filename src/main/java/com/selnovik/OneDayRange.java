/*
 * Window from yesterday to tomorrow around the current date, with code 1, worked out again on each
 * call so it moves at midnight.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class OneDayRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        return LocalDate.now().minusDays(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().plusDays(1);
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public String getLabel() {
        return "+/- 1 day";
    }
}
