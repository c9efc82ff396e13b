/*
 * Stores one vacancy report row as plain values that the paired setters and getters write and read
 * unchanged, with no checks or conversion. A setter stores whatever it is given, including null.
 * The isEmpty override returns a constant, so any caller that branches on isEmpty takes the same
 * branch for every Vacancy.
 */
package com.drarara.core.data.reportdata;

import com.drarara.core.data.BaseRecord;

/**
 * One row of the vacancy report. All text fields, including the rent amount, are held as display
 * strings.
 */
public class Vacancy extends BaseRecord {
    /**
     * -1 until setVacancyId is called. The string fields start as "" rather than null, so getters
     * return non-null text unless a setter stores null.
     */
    private int vacancyId = -1;
    private String propertyName = "";
    private String unitName = "";
    private String tenantName = "";
    private String leaseStatus = "";
    /**
     * Held as text, so sorting by this field compares characters, not amounts: "900" sorts after
     * "1200" because '9' comes after '1'.
     */
    private String rentAmount = "";
    private String contactInfo = "";
    private String notes = "";
    /**
     * The address is kept in separate parts from here to zip, and no method joins them into one
     * line.
     */
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String zip = "";

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public int getVacancyId() {
        return vacancyId;
    }

    /**
     * Any int is accepted, including -1, so getVacancyId alone cannot tell an id never set from
     * one set to -1.
     */
    public void setVacancyId(int id) {
        vacancyId = id;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getLeaseStatus() {
        return leaseStatus;
    }

    public void setLeaseStatus(String leaseStatus) {
        this.leaseStatus = leaseStatus;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getRentAmount() {
        return rentAmount;
    }

    /**
     * No format check is made, so "", "abc" and null are stored just as readily as a number.
     */
    public void setRentAmount(String rentAmount) {
        this.rentAmount = rentAmount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Because zip is a string, a leading zero such as "02134" is kept as given.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Always reports empty, whatever values the fields hold.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }
}
