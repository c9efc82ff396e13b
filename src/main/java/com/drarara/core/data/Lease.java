/*
 * Holds a lease's descriptive text, its start and end dates and an integer status, each with a
 * default that isEmpty recognises as unset. isEmpty is the one method with logic: it checks the
 * stored ID first, then each field in turn, and returns false at the first one that differs from
 * its default. There is no explicit constructor, so a new Lease starts with every field at that
 * default and the setters change one field each.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.TextUtils;

import org.joda.time.LocalDate;

/**
 * Lease record. Blank strings, the unset date sentinel and status -1 mark fields that were never
 * set.
 */
public class Lease extends StoredRecord {
    /**
     * Text fields default to the empty string, and isEmpty treats that the same as a blank value
     * set later, so setName("  ") still leaves the lease empty.
     */
    private String name = "";
    private String code = "";
    private String unit = "";
    private String building = "";
    private String state = "";
    private String city = "";
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private String description = "";
    private String comments = "";
    private String notes = "";
    /**
     * -1 is the only status value isEmpty counts as unset; 0 or any other number counts as set.
     */
    private int status = -1;

    /**
     * Empty only when getID() is -1 and every field is still at its default: blank text, both
     * dates unset, status -1. Setting any one field, or giving the lease an ID, makes it
     * non-empty.
     */
    @Override
    public boolean isEmpty() {
        // This test runs before any field is read, so a lease loaded with an ID is never empty
        // even when all its fields are blank.
        if (getID() != -1) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(name)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(code)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(unit)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(building)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(state)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(city)) {
            return false;
        }
        // Dates are compared with the DateUtils unset sentinel, not with null.
        if (!DateUtils.isUnset(startDate)) {
            return false;
        }
        if (!DateUtils.isUnset(endDate)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(description)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(comments)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(notes)) {
            return false;
        }
        // Example: setStatus(0) on a fresh lease makes this check return false even though every
        // other field is untouched.
        if (this.status != -1) {
            return false;
        }
        // Reached only when the ID is -1 and all twelve fields still hold their defaults.
        return true;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public String getUnit() {
        return unit;
    }

    public String getBuilding() {
        return building;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getComments() {
        return comments;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public String getCode() {
        return code;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public void setUnit(String value) {
        unit = value;
    }

    public void setBuilding(String value) {
        building = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setCity(String value) {
        city = value;
    }

    public void setEndDate(LocalDate value) {
        endDate = value;
    }

    public void setComments(String value) {
        comments = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setState(String value) {
        state = value;
    }

    public void setStartDate(LocalDate value) {
        startDate = value;
    }

    public void setCode(String value) {
        code = value;
    }
}
