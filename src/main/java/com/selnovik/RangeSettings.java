/*
 * Receipt subclass holding a date range and two counts that default to 4 and 8, with a start date
 * of today and an unset end date.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import org.joda.time.LocalDate;

public class RangeSettings extends Receipt {

    private int shortCount = 4;
    private LocalDate startDate = LocalDate.now();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private int longCount = 8;

    /**
     * Empty only when the inherited Receipt fields are empty and the start date is unset; the end
     * date and both counts are not checked.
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
    
    public int getShortCount() {
        return shortCount;
    }

    public void setShortCount(int shortCount) {
        this.shortCount = shortCount;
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

    public int getLongCount() {
        return longCount;
    }

    public void setLongCount(int longCount) {
        this.longCount = longCount;
    }

}
