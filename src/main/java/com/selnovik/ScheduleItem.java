/*
 * Holds a dated description with a sort order and a type id, both starting at -1. isEmpty checks
 * only the date and the description, and toString joins them as "date : description".
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import org.joda.time.LocalDate;

public class ScheduleItem extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();

    private String description = "";

    /**
     * Stays -1 until setSortOrder assigns a position; isEmpty ignores it, and ignores typeId as
     * well.
     */
    private int sortOrder = -1;

    private int typeId = -1;

    public ScheduleItem() {
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int id) {
        this.typeId = id;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getDescription() {
        return description;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    /**
     * The unset date with a null or blank description counts as empty, even when sortOrder or
     * typeId has been set.
     */
    @Override
    public boolean isEmpty() {
        if (!DateUtils.isUnset(date)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(description)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return date + " : " + description;
    }
}
