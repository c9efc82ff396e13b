/*
 * Range with no bounds: start and end are both null, so callers must check before use, and its
 * code is -1.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class NoRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        return null;
    }

    @Override
    public String getLabel() {
        return "mmmmmmmmmmm";
    }

    @Override
    public int getCode() {
        return -1;
    }

    @Override
    public LocalDate getEndDate() {
        return null;
    }
}
