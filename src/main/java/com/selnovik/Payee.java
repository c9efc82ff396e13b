/*
 * Holds a contact's name, company, phone, address, web and note fields as strings, each starting
 * empty. Most fields have several accessor pairs under different names that read and write the
 * same field, so callers may use any of them. getName and toString both go through
 * formatDisplayName. isEmpty looks only at the names, company, email, main phone and address.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

/**
 * A contact (contact table): a person or company checks can be written to and emails sent to.
 * The name shown is the company when there is one, otherwise "last, first".
 */
public class Payee extends BaseRecord {

    private String firstName = "";
    private String lastName = "";
    private String company = "";
    private String phoneNumber = "";
    private String cellPhoneNumber = "";
    private String workPhoneNumber = "";
    private String otherPhoneNumber = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    private String email = "";
    private String website = "";
    private String type = "";
    private String notes = "";
    private String categories = "";

    public Payee() {
    }

    /**
     * A payee shown under the given company name, such as the "All" entry of a filter.
     */
    public Payee(String company) {
        // Only company is set, so getName returns this string unless it is null or blank.
        this.company = company;
    }

    /**
     * Company first; without one "last, first", or whichever of the two is set.
     */
    public static String formatDisplayName(String company, String firstName, String lastName) {
        // Examples: company "X Ltd" gives "X Ltd"; no company with first "A" and last "B" gives
        // "B, A"; only last "B" gives "B".
        if (!TextUtils.isNullOrBlank(company))
            return company;
        // With no first name, the last name is returned as it is, even if blank; null becomes
        // empty text.
        if (TextUtils.isNullOrBlank(firstName))
            return lastName == null ? "" : lastName;
        // Reached only with a non-blank first name, so the first name is returned alone.
        if (TextUtils.isNullOrBlank(lastName))
            return firstName;
        return lastName + ", " + firstName;
    }

    public boolean isEmpty() {
        // City, state, zip, country, cell, work and other phones, website, type, notes and
        // categories do not count. A payee holding only those is still empty.
        return TextUtils.isNullOrBlank(firstName) && TextUtils.isNullOrBlank(lastName)
                && TextUtils.isNullOrBlank(company) && TextUtils.isNullOrBlank(email)
                && TextUtils.isNullOrBlank(phoneNumber) && TextUtils.isNullOrBlank(address);
    }

    public String toString() {
        return getName();
    }

    public String getName() { return formatDisplayName(company, firstName, lastName); }

    /**
     * A null or blank email counts as none.
     */
    public boolean hasEmail() { return !TextUtils.isNullOrBlank(email); }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    /**
     * Writes the same field as setCompany.
     */
    public void setCompanyName(String company) { this.company = company; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phone) { this.phoneNumber = phone; }

    /**
     * getPhone/setPhone share phoneNumber with the Number pair. The cell, work and other phones
     * follow the same pattern, and getMobilePhone/setMobilePhone also use cellPhoneNumber.
     */
    public String getPhone() { return phoneNumber; }

    public void setPhone(String phone) { this.phoneNumber = phone; }

    public String getCellPhoneNumber() { return cellPhoneNumber; }

    public void setCellPhoneNumber(String phone) { this.cellPhoneNumber = phone; }

    public String getCellPhone() { return cellPhoneNumber; }

    public void setCellPhone(String phone) { this.cellPhoneNumber = phone; }

    public String getMobilePhone() { return cellPhoneNumber; }

    public void setMobilePhone(String phone) { this.cellPhoneNumber = phone; }

    public String getWorkPhoneNumber() { return workPhoneNumber; }

    public void setWorkPhoneNumber(String phone) { this.workPhoneNumber = phone; }

    public String getWorkPhone() { return workPhoneNumber; }

    public void setWorkPhone(String phone) { this.workPhoneNumber = phone; }

    public String getOtherPhoneNumber() { return otherPhoneNumber; }

    public void setOtherPhoneNumber(String phone) { this.otherPhoneNumber = phone; }

    public String getOtherPhone() { return otherPhoneNumber; }

    public void setOtherPhone(String phone) { this.otherPhoneNumber = phone; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    /**
     * Street, province, postal code, web page and contact type are further names for address,
     * state, zip, website and type.
     */
    public String getStreet() { return address; }

    public void setStreet(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getProvince() { return state; }

    public void setProvince(String state) { this.state = state; }

    public String getZip() { return zip; }

    public void setZip(String zip) { this.zip = zip; }

    public String getPostalCode() { return zip; }

    public void setPostalCode(String zip) { this.zip = zip; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getWebsite() { return website; }

    public void setWebsite(String website) { this.website = website; }

    public String getWebPage() { return website; }

    public void setWebPage(String website) { this.website = website; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getContactType() { return type; }

    public void setContactType(String type) { this.type = type; }

    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public String getCategories() { return categories; }

    public void setCategories(String categories) { this.categories = categories; }
}
