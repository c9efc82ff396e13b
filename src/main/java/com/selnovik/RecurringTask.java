/*
 * Extends Task with a repeat interval in days, a start and end date, and a number of hours. These
 * default to 4 days, today, the unset date and 8 hours.
 */
package com.selnovik;

import org.joda.time.LocalDate;

/**
 * Recurring task item.
 */
public class RecurringTask extends Task {

    private int intervalDays = 4;
    /**
     * isEmpty needs this date to be unset, but it starts as today rather than
     * DateUtils.getUnsetDate().
     */
    private LocalDate startDate = LocalDate.now();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private int hours = 8;

    /**
     * Needs both the Task fields to be empty and the start date to be unset; interval, end date
     * and hours are not checked.
     */
    @Override
    public boolean isEmpty() {
        if (!super.isEmpty()) {
            return false;
        }
        if (!DateUtils.isUnset(startDate)) {
            return false;
        }
        return true;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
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

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
