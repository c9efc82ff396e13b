/*
 * Holds one work order's fields in memory, with ids starting at -1 for none and both dates at the
 * unset date from DateUtils. Several accessor pairs under different names read and write one
 * shared field. Each object setter also copies the linked record's id into its id field, and
 * isEmpty decides from the ids, the date and the texts whether anything was entered.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Task;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Category;

import org.joda.time.LocalDate;

/**
 * A work order (workorder table). workOrderStatus is an index into WorkStatus.getLabels() and
 * priority an index into PRIORITIES; the cost is kept as text and the comment doubles as the notes.
 */
public class Charge extends BaseRecord {

    /**
     * Priority names in stored order, as the priority combos list them.
     */
    public static final String[] NAMES = Task.PRIORITY_NAMES;
    /**
     * PRIORITIES and NAMES refer to the very same array, so changing an element through either
     * name changes both; the priority field is an index into it.
     */
    public static final String[] PRIORITIES = Task.PRIORITY_NAMES;

    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    private int workOrderStatus = 0;
    private String cost = "";
    private String comment = "";
    /**
     * -1 marks an id with no linked record. Every id field starts there, and the object setters
     * below never write -1 over an id already set.
     */
    private int categoryId = -1;
    private LocalDate paymentDueDate = DateUtils.getUnsetDate();
    private int tenantId = -1;
    private int vendorId = -1;
    private int buildingId = -1;
    private int unitId = -1;
    /**
     * Status, priority, unit, user, due date and assignedTo play no part in isEmpty, so a record
     * that differs from the defaults only in these still counts as empty.
     */
    private int priority = Task.PRIORITY_NORMAL;
    private int userId = -1;
    private String assignedTo = "";
    /**
     * The linked objects are kept beside the ids and are not loaded from them; after setBuildingId
     * alone, building stays null while buildingId is set.
     */
    private Building building;
    private BuildingUnit unit;
    private Tenant tenant;
    private Vendor vendor;
    private Category category;

    public Charge() {
    }

    /**
     * True only when every tested field is still at its default; for example a record whose only
     * change is unitId 5 returns true, while one with tenantId 3 returns false.
     */
    public boolean isEmpty() {
        return DateUtils.isUnset(date) && TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(cost)
                && TextUtils.isNullOrBlank(comment) && categoryId == -1 && tenantId == -1 && vendorId == -1
                && buildingId == -1;
    }

    public String toString() {
        return description;
    }

    /**
     * Checks the index against the labels array before reading it, so a status of -1, or one at or
     * past the number of labels, gives an empty string instead of an exception.
     */
    public String getStatusName() {
        return (workOrderStatus >= 0 && workOrderStatus < WorkStatus.getLabels().length) ? WorkStatus.getLabels()[workOrderStatus] : "";
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public void setWorkorderDate(LocalDate date) { this.date = date; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public int getWorkOrderStatus() { return workOrderStatus; }

    public void setWorkOrderStatus(int workOrderStatus) { this.workOrderStatus = workOrderStatus; }

    public String getCost() { return cost; }

    public void setCost(String cost) { this.cost = cost; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    /**
     * setComments, getNotes and setNotes all share the comment field with getComment and
     * setComment.
     */
    public void setComments(String comment) { this.comment = comment; }

    public String getNotes() { return comment; }

    public void setNotes(String comment) { this.comment = comment; }

    /**
     * The ID and Id accessors for category, tenant, vendor, building and unit are pairs over one
     * field each; userId has only the ID form.
     */
    public int getCategoryID() { return categoryId; }

    public void setCategoryID(int id) { this.categoryId = id; }

    public int getCategoryId() { return categoryId; }

    public void setCategoryId(int id) { this.categoryId = id; }

    public LocalDate getPaymentDueDate() { return paymentDueDate; }

    public void setPaymentDueDate(LocalDate date) { this.paymentDueDate = date; }

    /**
     * getDueDate and setDueDate work on the paymentDueDate field.
     */
    public LocalDate getDueDate() { return paymentDueDate; }

    public void setDueDate(LocalDate date) { this.paymentDueDate = date; }

    public int getTenantID() { return tenantId; }

    public void setTenantID(int id) { this.tenantId = id; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int id) { this.tenantId = id; }

    public int getVendorID() { return vendorId; }

    public void setVendorID(int id) { this.vendorId = id; }

    public int getVendorId() { return vendorId; }

    public void setVendorId(int id) { this.vendorId = id; }

    public int getBuildingID() { return buildingId; }

    public void setBuildingID(int id) { this.buildingId = id; }

    public int getBuildingId() { return buildingId; }

    public void setBuildingId(int id) { this.buildingId = id; }

    public int getUnitID() { return unitId; }

    public void setUnitID(int id) { this.unitId = id; }

    public int getUnitId() { return unitId; }

    public void setUnitId(int id) { this.unitId = id; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getUserID() { return userId; }

    public void setUserID(int id) { this.userId = id; }

    public String getAssignedTo() { return assignedTo; }

    public void setAssignedTo(String assignedTo) { this.assignedTo = assignedTo; }

    public Building getBuilding() { return building; }

    /**
     * The id is copied only for a non-null building whose id is not -1. setBuilding(null) clears
     * the reference but keeps buildingId, so isEmpty still sees the old id.
     */
    public void setBuilding(Building building) {
        this.building = building;
        if (building != null && building.getID() != -1)
            this.buildingId = building.getID();
    }

    public BuildingUnit getUnit() { return unit; }

    public void setUnit(BuildingUnit unit) {
        this.unit = unit;
        if (unit != null && unit.getID() != -1)
            this.unitId = unit.getID();
    }

    public Tenant getTenant() { return tenant; }

    /**
     * Same id rule as setBuilding, applied to tenantId, which isEmpty tests.
     */
    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
        if (tenant != null && tenant.getID() != -1)
            this.tenantId = tenant.getID();
    }

    public Vendor getVendor() { return vendor; }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
        if (vendor != null && vendor.getID() != -1)
            this.vendorId = vendor.getID();
    }

    public Category getCategory() { return category; }

    /**
     * Same id rule, applied to categoryId; the Category object itself plays no part in isEmpty.
     */
    public void setCategory(Category category) {
        this.category = category;
        if (category != null && category.getID() != -1)
            this.categoryId = category.getID();
    }
}
