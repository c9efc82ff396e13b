/*
 * Window of seven days before to seven days after the current date, with code 2, worked out again
 * on each call.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class OneWeekRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        return LocalDate.now().minusWeeks(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().plusWeeks(1);
    }

    @Override
    public int getCode() {
        return 2;
    }

    @Override
    public String getLabel() {
        return "+/- 1 week";
    }
}
