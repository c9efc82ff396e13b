/*
 * Carries one row of rent data: a RecurringCharge extended with lease-derived strings and a due
 * date. Two static factories build it. fromLease fills the string fields and the building from a
 * Lease. copyOf copies the recurring-charge fields of any RecurringCharge and leaves the lease
 * fields at their defaults. Only amountDue can be changed afterwards, through setAmountDue.
 */
package com.drarara.core.data.reportdata;

import com.selnovik.Lease;
import com.selnovik.RecurringCharge;

import org.joda.time.LocalDate;

public class Rent extends RecurringCharge {

    /**
     * String fields start as empty strings rather than null, so a Rent built by copyOf or the
     * constructor returns "" from each of their getters. periodEnd alone stays null until
     * fromLease sets it.
     */
    private String buildingAddress = "";
    private String unitName = "";
    private String tenantName = "";
    private String periodStart = "";
    private LocalDate periodEnd;
    private String securityDeposit = "";
    private String amountDue = "";
    private String monthlyRent = "";

    /**
     * The rent of a lease falling due on the lease's current rent date, for the whole rent. The
     * rent roll shows getPeriodStart in its Phone column, getPeriodEnd in its Due Date column and
     * getAmountDue in its Late Fee column, so they give the tenant's phone, that rent date and the
     * lease's late fee.
     */
    public static Rent fromLease(Lease lease) {
        // Of the inherited charge fields, only building is set here; dates, amounts and row id are
        // not assigned by this factory.
        Rent rent = new Rent();
        rent.setBuilding(lease.getBuilding());
        rent.buildingAddress = lease.getBuildingAddress();
        rent.unitName = lease.getUnitName();
        rent.tenantName = lease.getTenantName();
        rent.periodStart = lease.getPhoneNumber();
        rent.periodEnd = lease.getRentDate();
        rent.securityDeposit = lease.getSecurityDeposit();
        rent.amountDue = lease.getLateFee();
        rent.monthlyRent = lease.getMonthlyRent();
        return rent;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public LocalDate getPeriodEnd() {
        return periodEnd;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public String getAmountDue() {
        return amountDue;
    }

    /**
     * amountDue is the only Rent-specific field with a setter, so it is the one value a caller can
     * replace after fromLease.
     */
    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public static Rent copyOf(RecurringCharge rc) {
        // The result is a new Rent rather than rc itself, filled one setter at a time; the
        // Rent-only fields are not touched, so they keep their empty defaults and periodEnd stays
        // null.
        Rent clone = new Rent();

        clone.setTerminationDate(rc.getTerminationDate());
        clone.setRowId(rc.getRowId());
        clone.setFromDate(rc.getFromDate());
        clone.setToDate(rc.getToDate());
        clone.setNote(rc.getNote());
        clone.setReference(rc.getReference());
        clone.setFirstIndex(rc.getFirstIndex());
        clone.setLastIndex(rc.getLastIndex());
        clone.setFrequency(rc.getFrequency());
        clone.setBuilding(rc.getBuilding());
        clone.setStartDate(rc.getStartDate());
        clone.setEndDate(rc.getEndDate());
        clone.setBaseAmount(rc.getBaseAmount());
        clone.setAmountText(rc.getAmountText());

        clone.setRowId(rc.getRowId());
        clone.setLabel(rc.getLabel());
        clone.setAccountCode(rc.getAccountCode());
        clone.setMemo(rc.getMemo());
        clone.setDescription(rc.getDescription());
        clone.setLedgerCode(rc.getLedgerCode());

        return clone;
    }
}
