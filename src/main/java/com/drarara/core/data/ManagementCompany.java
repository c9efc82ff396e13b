/*
 * Holds the managing company's name and contact address as text, all defaulting to the empty
 * string. isEmpty is true only when all eight fields are blank. The company name is exposed
 * through three getters, getCompany, getName and getCompanyName, which all return the same field.
 */
package com.drarara.core.data;

import com.selnovik.TextUtils;

/**
 * The property management company using the program (managementCompany table): name, address and
 * contact details, printed on reports, invoices, receipts and checks.
 */
public class ManagementCompany extends BaseRecord {

    /**
     * The single field behind getCompany, getName and getCompanyName; only setCompany changes it.
     */
    private String company = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    private String email = "";
    private String phoneNumber = "";

    public ManagementCompany() {
    }

    @Override
    public boolean isEmpty() {
        // Example: a record with only the email set is not empty. The record's ID is not
        // consulted, so a stored row whose fields are all blank still reports empty.
        return TextUtils.isNullOrBlank(company) && TextUtils.isNullOrBlank(address) && TextUtils.isNullOrBlank(city) && TextUtils.isNullOrBlank(state) && TextUtils.isNullOrBlank(zip) && TextUtils.isNullOrBlank(country) && TextUtils.isNullOrBlank(email) && TextUtils.isNullOrBlank(phoneNumber);
    }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getZip() { return zip; }

    public void setZip(String zip) { this.zip = zip; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getName() { return company; }

    public String getCompanyName() { return company; }
}
