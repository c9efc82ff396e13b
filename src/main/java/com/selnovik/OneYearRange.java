/*
 * Window of one year either side of today, with code 8.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class OneYearRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        // Joda clamps February 29, so one year back from it gives February 28.
        return LocalDate.now().minusYears(1);
    }

    @Override
    public LocalDate getEndDate() {
        return LocalDate.now().plusYears(1);
    }

    @Override
    public int getCode() {
        return 8;
    }

    @Override
    public String getLabel() {
        return "+/- 1 year";
    }
}
