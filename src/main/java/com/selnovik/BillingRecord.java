/*
 * Holds the fields that billing records share. Every ID starts at -1 and every date at DateUtils'
 * unset date, and isEmpty tests for part of that starting state. Several getter and setter pairs
 * are aliases over one field: landlordId, tenantId, startDate, endDate and notes each have two or
 * three names, so a value set through one name reads back through all of them. The tenant object
 * and tenantId are linked one way only: setTenant can overwrite tenantId, but setTenantId leaves
 * the held tenant as it is.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.ManagementCompany;
import com.drarara.core.data.Tenant;

import org.joda.time.LocalDate;

/**
 * What invoices and receipts (and their suggested forms) share, as the invoice, receipt and
 * suggested tables store it: the date, a type, the landlord and tenant, and the rent period covered
 * (startDate to endDate). The comment doubles as the notes.
 */
public abstract class BillingRecord extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();
    private int type = 0;
    private int landlordId = -1;
    private int tenantId = -1;
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private Tenant tenant;
    private BuildingUnit unit;
    private String notes = "";
    /**
     * Stored exactly as set; nothing in this class sums payments into it.
     */
    private double paymentsTotal = 0;
    private Landlord landlord;
    private ManagementCompany managementCompany;

    public boolean isEmpty() {
        // Only the tenant ID, the landlord ID and the date are checked, so a record with just a
        // type or a start date set still counts as empty.
        return tenantId == -1 && landlordId == -1 && DateUtils.isUnset(date);
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getLandlordId() { return landlordId; }

    public void setLandlordId(int id) { this.landlordId = id; }

    /**
     * Same field as getLandlordId, so both spellings read and write landlordId.
     */
    public int getLandlordID() { return landlordId; }

    public void setLandlordID(int id) { this.landlordId = id; }

    public Landlord getLandlord() { return landlord; }

    public void setLandlord(Landlord landlord) { this.landlord = landlord; }

    public ManagementCompany getManagementCompany() { return managementCompany; }

    public void setManagementCompany(ManagementCompany company) { this.managementCompany = company; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int id) { this.tenantId = id; }

    public int getTenantID() { return tenantId; }

    public void setTenantID(int id) { this.tenantId = id; }

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate date) { this.startDate = date; }

    /**
     * Rent start and period start are further names for startDate.
     */
    public LocalDate getRentStartDate() { return startDate; }

    public void setRentStartDate(LocalDate date) { this.startDate = date; }

    public LocalDate getPeriodStart() { return startDate; }

    public void setPeriodStart(LocalDate date) { this.startDate = date; }

    public LocalDate getEndDate() { return endDate; }

    public void setEndDate(LocalDate date) { this.endDate = date; }

    /**
     * Rent end and period end are further names for endDate.
     */
    public LocalDate getRentEndDate() { return endDate; }

    public void setRentEndDate(LocalDate date) { this.endDate = date; }

    public LocalDate getPeriodEnd() { return endDate; }

    public void setPeriodEnd(LocalDate date) { this.endDate = date; }

    public Tenant getTenant() { return tenant; }

    /**
     * Also takes over the tenant's ID.
     */
    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
        // A null tenant, or one whose ID is -1, leaves tenantId as it was, so clearing the tenant
        // does not clear the ID.
        if (tenant != null && tenant.getID() != -1)
            this.tenantId = tenant.getID();
    }

    public void setTenantSummary(Tenant tenant) { setTenant(tenant); }

    public BuildingUnit getUnit() { return unit; }

    public void setUnit(BuildingUnit unit) { this.unit = unit; }

    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }

    /**
     * Comment and notes are one field.
     */
    public void setComment(String notes) { this.notes = notes; }

    public String getComment() { return notes; }

    public double getPaymentsTotal() { return paymentsTotal; }

    public void setPaymentsTotal(double total) { this.paymentsTotal = total; }
}
