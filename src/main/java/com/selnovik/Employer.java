/*
 * Holds one employer row for a tenant as plain fields with getters and setters. Every text field
 * starts as an empty string and both dates start at DateUtils' unset date, so a newly built
 * Employer reports isEmpty as true. tenantId starts at -1, and getContact and getPhoneNumber read
 * the same fields as getContactName and getPhone.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;
import org.joda.time.LocalDate;

/**
 * A tenant's employer (employer table): company, contact, address, position held and period.
 */
public class Employer extends StoredRecord {

    private String company = "";
    private String contactName = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String zip = "";
    private String phone = "";
    private String position = "";
    /**
     * Both dates start unset rather than null, so isEmpty can test them with DateUtils.isUnset.
     */
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private String comments = "";
    /**
     * -1 until the record is linked to a tenant; isEmpty does not look at this field.
     */
    private int tenantId = -1;

    public Employer() {
    }

    @Override
    public boolean isEmpty() {
        // True only when all twelve data fields are blank or unset. Setting any one of them, for
        // example just position, makes the record non-empty. tenantId and the fields inherited
        // from StoredRecord take no part in the test.
        return TextUtils.isNullOrBlank(company) && TextUtils.isNullOrBlank(contactName) && TextUtils.isNullOrBlank(address) && TextUtils.isNullOrBlank(city) && TextUtils.isNullOrBlank(state) && TextUtils.isNullOrBlank(country) && TextUtils.isNullOrBlank(zip) && TextUtils.isNullOrBlank(phone) && TextUtils.isNullOrBlank(position) && DateUtils.isUnset(startDate) && DateUtils.isUnset(endDate) && TextUtils.isNullOrBlank(comments);
    }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getContactName() { return contactName; }

    public void setContactName(String contactName) { this.contactName = contactName; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getZip() { return zip; }

    public void setZip(String zip) { this.zip = zip; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getPosition() { return position; }

    public void setPosition(String position) { this.position = position; }

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate startDate) { this.startDate = startDate; }

    public LocalDate getEndDate() { return endDate; }

    public void setEndDate(LocalDate endDate) { this.endDate = endDate; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }

    /**
     * Returns the same field as getContactName.
     */
    public String getContact() { return contactName; }

    /**
     * Returns the same field as getPhone.
     */
    public String getPhoneNumber() { return phone; }
}
