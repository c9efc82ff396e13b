/*
 * Holds one contact or reference person for a tenant as plain fields. Each text field starts as an
 * empty string and the tenant link starts at -1. isEmpty treats the record as blank when all eight
 * text fields are null or blank. The Province, PostalCode and Phone accessors read and write the
 * same state, zip and phoneNumber fields as their plainer counterparts.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;

/**
 * A tenant's contact or reference person (contact and reference tables): name, address, phone and notes.
 */
public class Contact extends StoredRecord {

    private String name = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String zip = "";
    private String phoneNumber = "";
    private String comments = "";
    /**
     * -1 until a tenant is assigned with setTenantId.
     */
    private int tenantId = -1;

    public Contact() {
    }

    @Override
    public boolean isEmpty() {
        // tenantId is left out of the test, so a contact tied to a tenant but with no text still
        // counts as empty. A field set to null counts as blank just as an empty string does.
        return TextUtils.isNullOrBlank(name) && TextUtils.isNullOrBlank(address) && TextUtils.isNullOrBlank(city) && TextUtils.isNullOrBlank(state) && TextUtils.isNullOrBlank(country) && TextUtils.isNullOrBlank(zip) && TextUtils.isNullOrBlank(phoneNumber) && TextUtils.isNullOrBlank(comments);
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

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

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }

    /**
     * Alias for state, so setting either the province or the state changes both.
     */
    public String getProvince() { return state; }

    public void setProvince(String value) { this.state = value; }

    public String getPostalCode() { return zip; }

    public void setPostalCode(String value) { this.zip = value; }

    /**
     * Alias for phoneNumber, like the postal code accessors above for zip.
     */
    public String getPhone() { return phoneNumber; }

    public void setPhone(String value) { this.phoneNumber = value; }

    @Override
    public String toString() {
        return name;
    }
}
