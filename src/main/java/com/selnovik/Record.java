/*
 * Holds one scheduled work order: the text, priority, category and parties of the order to
 * suggest, plus the schedule fields that decide when to suggest it. Each related party is kept
 * both as an id and as an optional loaded object. These are set through separate setters that do
 * not update each other. Several extra accessors are other names for the same fields, so either
 * name reads and writes the same value.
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
 * A scheduled (recurring) work order (scheduledWorkorder table): the work order to suggest, from startDate
 * every frequency period, advanceNotice ahead; lastSuggestedDate is the last date suggested.
 * The record status holds the work order status.
 */
public class Record extends BaseRecord {

    /**
     * Description, cost and comment start empty rather than null, and cost is kept as text.
     */
    private String description = "";
    private String cost = "";
    private String comment = "";
    private int priority = Task.PRIORITY_NORMAL;
    /**
     * A value of -1 marks an id as unset, and the matching object fields stay null until they are
     * set.
     */
    private int categoryId = -1;
    private LocalDate paymentDueDate = DateUtils.getUnsetDate();
    private int tenantId = -1;
    private int vendorId = -1;
    private int buildingId = -1;
    private int unitId = -1;
    private Building building = null;
    private BuildingUnit unit = null;
    private Tenant tenant = null;
    private Vendor vendor = null;
    private Category category = null;
    private String assignedTo = "";
    /**
     * Unset dates come from DateUtils instead of null, and advanceNotice and frequency start at 0.
     */
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate lastSuggestedDate = DateUtils.getUnsetDate();
    private int advanceNotice = 0;
    private int frequency = 0;

    public Record() {
    }

    @Override
    public boolean isEmpty() {
        // Only the three text fields count here, so a record with ids, dates or a priority but a
        // blank description, cost and comment is still empty.
        return TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(cost) && TextUtils.isNullOrBlank(comment);
    }

    public String getPriorityName() {
        // The name comes from Task.priorityNameOf, so a priority stored here reads with the same
        // names as a task's priority.
        return Task.priorityNameOf(priority);
    }

    public String getStatusName() {
        // The status kept in the base record is read as a work order status through WorkStatus.
        return new WorkStatus(getStatus()).getLabel();
    }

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

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate startDate) { this.startDate = startDate; }

    public LocalDate getLastSuggestedDate() { return lastSuggestedDate; }

    public void setLastSuggestedDate(LocalDate lastSuggestedDate) { this.lastSuggestedDate = lastSuggestedDate; }

    public int getAdvanceNotice() { return advanceNotice; }

    public void setAdvanceNotice(int advanceNotice) { this.advanceNotice = advanceNotice; }

    public int getFrequency() { return frequency; }

    public void setFrequency(int frequency) { this.frequency = frequency; }

    /**
     * Uses the same field as getLastSuggestedDate, and setLastGeneratedDate writes that field too.
     */
    public LocalDate getLastGeneratedDate() { return lastSuggestedDate; }

    public void setLastGeneratedDate(LocalDate value) { this.lastSuggestedDate = value; }

    /**
     * Returns advanceNotice under another name; it has no matching setter, so the value is set
     * through setAdvanceNotice.
     */
    public int getLeadTime() { return advanceNotice; }

    /**
     * getNotes and setNotes read and write comment, so after setNotes("x"), getComment returns
     * "x".
     */
    public String getNotes() { return comment; }

    public void setNotes(String value) { this.comment = value; }

    /**
     * Returns frequency under another name and, like getLeadTime, has no setter of its own.
     */
    public int getRepeat() { return frequency; }
}
