/*
 * Extends Invoice with a column count, a row limit, a start date and an end date, which default to
 * 4 columns, 8 rows, today's date and the unset date. isEmpty adds only the start date to the
 * parent's own emptiness check.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;
import org.joda.time.LocalDate;

public class ReportOptions extends Invoice {

    private int columnCount = 4;

    /**
     * Taken from LocalDate.now() when the object is built, so two instances made on different days
     * start with different dates.
     */
    private LocalDate startDate = LocalDate.now();

    private LocalDate endDate = DateUtils.getUnsetDate();

    private int maxRows = 8;

    /**
     * Empty only when Invoice's own isEmpty is true and the start date is the unset date;
     * columnCount, maxRows and endDate do not affect the result.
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

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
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

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
