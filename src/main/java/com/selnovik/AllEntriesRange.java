/*
 * Date range whose start and end are both the unset date from DateUtils, identified by code 10 and
 * the label for all entries.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class AllEntriesRange extends DateRange {
    @Override
    public LocalDate getStartDate() {
        return DateUtils.getUnsetDate();
    }

    @Override
    public LocalDate getEndDate() {
        return DateUtils.getUnsetDate();
    }

    @Override
    public int getCode() {
        return 10;
    }

    @Override
    public String getLabel() {
        return "All entries";
    }
}
