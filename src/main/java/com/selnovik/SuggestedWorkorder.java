/*
 * Holds one suggested work order as a plain data record on top of BaseRecord, with a getter and
 * setter per field and no checks in any setter. A new instance starts with empty strings, -1 ids,
 * DateUtils' unset date for both dates and normal priority, so unset values read as defaults
 * rather than null. The linked Building, BuildingUnit, Tenant, Vendor and Category objects start
 * null and are set apart from the matching id fields; no setter changes the other. Several
 * accessors are second names for the same field: the work order date and date, notes and comment,
 * and two spellings of the scheduled work order id setter.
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
 * A work order suggested by a scheduled work order (suggestedWorkorder table), waiting to be accepted.
 * The record status holds the work order status.
 */
public class SuggestedWorkorder extends BaseRecord {

    /**
     * Starts as DateUtils' unset date rather than null; getWorkorderDate and setWorkorderDate read
     * and write this same field.
     */
    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    private String cost = "";
    private String comment = "";
    private int priority = Task.PRIORITY_NORMAL;
    /**
     * Each id field uses -1 as its unset value until a setter gives a real id.
     */
    private int categoryId = -1;
    private LocalDate paymentDueDate = DateUtils.getUnsetDate();
    private int tenantId = -1;
    private int vendorId = -1;
    private int buildingId = -1;
    private int unitId = -1;
    /**
     * Stays null until setBuilding is called; setBuildingId leaves it untouched, and the same
     * holds for the unit, tenant, vendor and category pairs below.
     */
    private Building building = null;
    private BuildingUnit unit = null;
    private Tenant tenant = null;
    private Vendor vendor = null;
    private Category category = null;
    private String assignedTo = "";
    private int scheduledWorkorderId = -1;

    public SuggestedWorkorder() {
    }

    @Override
    public boolean isEmpty() {
        // True only when description, cost and comment all pass TextUtils.isNullOrBlank. Dates,
        // ids, priority and linked objects play no part, so a record holding only a building
        // counts as empty. Cost is text, so a cost of "0" makes the record non-empty.
        return TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(cost) && TextUtils.isNullOrBlank(comment);
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getCost() { return cost; }

    public void setCost(String cost) { this.cost = cost; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getCategoryId() { return categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public LocalDate getPaymentDueDate() { return paymentDueDate; }

    public void setPaymentDueDate(LocalDate paymentDueDate) { this.paymentDueDate = paymentDueDate; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }

    public int getVendorId() { return vendorId; }

    public void setVendorId(int vendorId) { this.vendorId = vendorId; }

    public int getBuildingId() { return buildingId; }

    public void setBuildingId(int buildingId) { this.buildingId = buildingId; }

    public int getUnitId() { return unitId; }

    public void setUnitId(int unitId) { this.unitId = unitId; }

    public Building getBuilding() { return building; }

    public void setBuilding(Building building) { this.building = building; }

    public BuildingUnit getUnit() { return unit; }

    public void setUnit(BuildingUnit unit) { this.unit = unit; }

    public Tenant getTenant() { return tenant; }

    public void setTenant(Tenant tenant) { this.tenant = tenant; }

    public Vendor getVendor() { return vendor; }

    public void setVendor(Vendor vendor) { this.vendor = vendor; }

    public Category getCategory() { return category; }

    public void setCategory(Category category) { this.category = category; }

    public String getAssignedTo() { return assignedTo; }

    public void setAssignedTo(String assignedTo) { this.assignedTo = assignedTo; }

    public int getScheduledWorkorderId() { return scheduledWorkorderId; }

    public void setScheduledWorkorderId(int scheduledWorkorderId) { this.scheduledWorkorderId = scheduledWorkorderId; }

    /**
     * Same field as getDate, under another name.
     */
    public LocalDate getWorkorderDate() { return date; }

    public void setWorkorderDate(LocalDate value) { this.date = value; }

    /**
     * Notes and comment are one field: setNotes overwrites what setComment stored, and the
     * reverse.
     */
    public String getNotes() { return comment; }

    public void setNotes(String value) { this.comment = value; }

    /**
     * Differs from setScheduledWorkorderId only in the case of its last letters; both write
     * scheduledWorkorderId.
     */
    public void setScheduledWorkorderID(int value) { this.scheduledWorkorderId = value; }
}
