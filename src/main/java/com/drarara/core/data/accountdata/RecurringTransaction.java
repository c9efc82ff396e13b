/*
 * A Transaction with a repeat schedule (interval, start date, end date and occurrence count),
 * whose end date starts out as DateUtils' unset date.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.DateUtils;

import org.joda.time.LocalDate;

public class RecurringTransaction extends Transaction {

    private int interval = 4;

    /**
     * Defaults to today, so a fresh instance is not empty until the start date is changed to the
     * unset date.
     */
    private LocalDate startDate = LocalDate.now();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private int occurrences = 8;

    public boolean isEmpty() {
        // Empty only when every Transaction field counts as empty and the start date is unset;
        // interval, end date and occurrences are not checked.
        if (!super.isEmpty())
            return false;
        if (!DateUtils.isUnset(startDate))
            return false;
        return true;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public int getOccurrences() {
        return occurrences;
    }

    public void setOccurrences(int occurrences) {
        this.occurrences = occurrences;
    }

}
