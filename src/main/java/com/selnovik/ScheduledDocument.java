/*
 * Holds the billing parties and the schedule fields shared by scheduled documents, where an id of
 * -1 or an unset DateUtils date means the value is not yet set. Several getter and setter names
 * are aliases over one field, so writing through either name changes what both read. setTenant
 * also keeps tenantId in step with the tenant object when that tenant carries an id.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;

import org.joda.time.LocalDate;

/**
 * What scheduled invoices and scheduled receipts share: the tenant and landlord billed, and the
 * schedule. From startDate one suggestion is made per frequency step, up to advanceNotice ahead of
 * today; lastSuggestedDate is the last date suggested so far.
 */
public abstract class ScheduledDocument extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();
    /**
     * -1 means no tenant; isEmpty tests for this value.
     */
    private int tenantId = -1;
    private int landlordId = -1;
    private int frequency = 0;
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate lastSuggestedDate = DateUtils.getUnsetDate();
    private int advanceNotice = 0;
    private Tenant tenant;
    private BuildingUnit unit;
    private String notes = "";

    /**
     * True only when tenant, landlord and start date are all unset; date, frequency, notice, unit
     * and notes are not checked, so a document holding only notes still counts as empty.
     */
    public boolean isEmpty() {
        return tenantId == -1 && landlordId == -1 && DateUtils.isUnset(startDate);
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int id) { this.tenantId = id; }

    public void setTenantID(int id) { this.tenantId = id; }

    public int getLandlordId() { return landlordId; }

    public void setLandlordId(int id) { this.landlordId = id; }

    public void setLandlordID(int id) { this.landlordId = id; }

    public int getFrequency() { return frequency; }

    public void setFrequency(int frequency) { this.frequency = frequency; }

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate startDate) { this.startDate = startDate; }

    public LocalDate getLastSuggestedDate() { return lastSuggestedDate; }

    public void setLastSuggestedDate(LocalDate date) { this.lastSuggestedDate = date; }

    /**
     * Same field as lastSuggestedDate, so setLastGeneratedDate and setLastSuggestedDate overwrite
     * each other.
     */
    public LocalDate getLastGeneratedDate() { return lastSuggestedDate; }

    public void setLastGeneratedDate(LocalDate date) { this.lastSuggestedDate = date; }

    public int getAdvanceNotice() { return advanceNotice; }

    public void setAdvanceNotice(int days) { this.advanceNotice = days; }

    public void setAdvanceNoticeDays(int days) { this.advanceNotice = days; }

    /**
     * Another read of advanceNotice, the field that both setAdvanceNotice and setAdvanceNoticeDays
     * write.
     */
    public int getLeadTime() { return advanceNotice; }

    /**
     * Also takes over the tenant's ID.
     */
    public Tenant getTenant() { return tenant; }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
        // A null tenant, or one whose ID is -1, is stored but leaves tenantId unchanged, e.g. an
        // earlier id of 7 stays 7.
        if (tenant != null && tenant.getID() != -1)
            this.tenantId = tenant.getID();
    }

    public void setTenantSummary(Tenant tenant) { setTenant(tenant); }

    public BuildingUnit getUnit() { return unit; }

    public void setUnit(BuildingUnit unit) { this.unit = unit; }

    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }
}
