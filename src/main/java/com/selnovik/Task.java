/*
 * Models a work task with a date, text fields, category, completion date, progress, priority,
 * ordering numbers, flags, and links to a vendor, tenant, unit and building. Progress is held in a
 * WorkStatus object and read or written through it as an index and a label. Priority is an index
 * into PRIORITY_LABELS. Unset numbers are -1 and unset dates come from DateUtils.getUnsetDate,
 * which isEmpty relies on to tell a blank task from one holding data.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class Task extends BaseRecord implements Serializable {

    public static final int LOW_PRIORITY = 0;
    public static final int NORMAL_PRIORITY = 1;
    public static final int HIGH_PRIORITY = 2;

    /**
     * Labels sit at the positions of the priority constants, so PRIORITY_LABELS[HIGH_PRIORITY] is
     * "High". getPriorityLabel and indexOfPriority depend on this order.
     */
    public static final String[] PRIORITY_LABELS = new String[] { "Low",
	    "Normal", "High" };

    private LocalDate date = DateUtils.getUnsetDate();
    private String title = "";
    private String description = "";
    private String notes = "";
    private int categoryId = -1;

    private LocalDate completedDate = DateUtils.getUnsetDate();
    /**
     * Each task owns its own WorkStatus, starting at not started, and setProgressLevel changes it
     * in place.
     */
    private WorkStatus progress = new WorkStatus();
    private int priority = NORMAL_PRIORITY;
    private int dueDays = -1;
    private int sortOrder = -1;
    private int rank = -1;
    private int sequence = -1;

    /**
     * flags starts at 0. isEmpty does not check it, nor priority, progress or the linked records.
     */
    private int flags;

    private Vendor vendor;
    private Tenant tenant;
    private BuildingUnit unit;
    private Building building;

    /**
     * The date makes a task non-empty only when it is null; any non-null date passes, so a task
     * with only a date still counts as empty. Every other check needs blank text, -1 numbers and
     * an unset completedDate.
     */
    @Override
    public boolean isEmpty() {
	if (date == null) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(title)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(description)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(notes)) {
	    return false;
	}
	if (categoryId != -1) {
	    return false;
	}
	if (!DateUtils.isUnset(completedDate)) {
	    return false;
	}
	if (dueDays != -1) {
	    return false;
	}
	if (sortOrder != -1) {
	    return false;
	}
	if (rank != -1) {
	    return false;
	}
	if (sequence != -1) {
	    return false;
	}
	return true;
    }

    public void setDate(LocalDate date) {
	this.date = date;
    }

    public LocalDate getDate() {
	return date;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public String getTitle() {
	return title;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public String getDescription() {
	return description;
    }

    public int getCategoryId() {
	return categoryId;
    }

    public int getRank() {
	return rank;
    }

    public String getNotes() {
	return notes;
    }

    public LocalDate getCompletedDate() {
	return completedDate;
    }

    public int getDueDays() {
	return dueDays;
    }

    public int getSequence() {
	return sequence;
    }

    public int getSortOrder() {
	return sortOrder;
    }

    public void setCategoryId(int categoryId) {
	this.categoryId = categoryId;
    }

    public void setRank(int rank) {
	this.rank = rank;
    }

    public void setNotes(String notes) {
	this.notes = notes;
    }

    public void setCompletedDate(LocalDate completedDate) {
	this.completedDate = completedDate;
    }

    public void setDueDays(int dueDays) {
	this.dueDays = dueDays;
    }

    public void setSequence(int sequence) {
	this.sequence = sequence;
    }

    public void setSortOrder(int sortOrder) {
	this.sortOrder = sortOrder;
    }

    /**
     * Returns the WorkStatus index, from 0 for estimated to 6 for completed; setProgressLevel does
     * no range check.
     */
    public int getProgressLevel() {
	return progress.getValue();
    }

    public void setProgressLevel(int value) {
	this.progress.setValue(value);
    }

    public String getProgressLabel() {
	return progress.getLabel();
    }

    /**
     * setPriority accepts any int, so a priority outside 0 to 2 makes this throw
     * ArrayIndexOutOfBoundsException.
     */
    public String getPriorityLabel() {
	return PRIORITY_LABELS[priority];
    }

    /**
     * Reverses getPriorityLabel by exact, case-sensitive match, e.g. "High" gives 2. Any other
     * label, null included, throws AppRuntimeException.
     */
    public static int indexOfPriority(String label) {
	for (int i = 0; i < PRIORITY_LABELS.length; i++) {
	    if (PRIORITY_LABELS[i].equals(label)) {
		return i;
	    }
	}
	throw new AppRuntimeException("0804091254am",
		"Invalid priority conversion");
    }

    public int getPriority() {
	return priority;
    }

    public void setPriority(int priority) {
	this.priority = priority;
    }

    public Vendor getVendor() {
	return vendor;
    }

    public void setVendor(Vendor vendor) {
	this.vendor = vendor;
    }

    public Tenant getTenant() {
	return tenant;
    }

    public void setTenant(Tenant tenant) {
	this.tenant = tenant;
    }

    public BuildingUnit getUnit() {
	return unit;
    }

    public void setUnit(BuildingUnit unit) {
	this.unit = unit;
    }

    public Building getBuilding() {
	return building;
    }

    public void setBuilding(Building building) {
	this.building = building;
    }

    public int getFlags() {
	return flags;
    }

    public void setFlags(int flags) {
	this.flags = flags;
    }
}
