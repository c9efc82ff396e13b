package com.selnovik;

import org.joda.time.LocalDate;

/**
 * A date-range choice of the list filters (checks, entries, receipts, invoices): DateRange and its
 * ranges. The code identifies the choice; an unset start or end date leaves that side open.
 */
public interface CheckFilter {

    LocalDate getStartDate();

    LocalDate getEndDate();

    int getCode();

    String getLabel();

    default int getId() {
        return getCode();
    }
}
