/*
 * Carries one imported contact as twenty text fields. They are first and last name, company,
 * e-mail, web page, mobile and other phones, a business block and a home block each holding phone,
 * street, city, state, postal code and country, and a category. Every field starts as an empty
 * string, so a getter returns empty rather than null unless a setter stored null. Several
 * accessors are named differently from their fields: getName returns the company name, the Zip
 * getters read the postal code fields, and getCategories reads the single category field.
 */
package com.selnovik;

/**
 * One contact read from the Outlook contacts folder, with its business and home details, as the
 * contact import lists it and converts it.
 */
public class ContactData {

    private String firstName = "";
    private String lastName = "";
    private String companyName = "";
    private String email = "";
    private String webPage = "";
    private String mobilePhone = "";
    private String otherPhone = "";
    private String businessPhone = "";
    private String businessStreet = "";
    private String businessCity = "";
    private String businessState = "";
    private String businessPostalCode = "";
    private String businessCountry = "";
    private String homePhone = "";
    private String homeStreet = "";
    private String homeCity = "";
    private String homeState = "";
    private String homePostalCode = "";
    private String homeCountry = "";
    /**
     * A single value, even though the getter that reads it is called getCategories.
     */
    private String category = "";

    /** The company name; blank for a person. */
    public String getName() { return companyName; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    /**
     * getName returns this same field, so setting the company name also changes what getName
     * reports. No separate name field exists.
     */
    public String getCompanyName() { return companyName; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getWebPage() { return webPage; }

    public void setWebPage(String webPage) { this.webPage = webPage; }

    public String getMobilePhone() { return mobilePhone; }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public String getOtherPhone() { return otherPhone; }

    public void setOtherPhone(String otherPhone) { this.otherPhone = otherPhone; }

    public String getBusinessPhone() { return businessPhone; }

    public void setBusinessPhone(String businessPhone) { this.businessPhone = businessPhone; }

    public String getBusinessStreet() { return businessStreet; }

    public void setBusinessStreet(String businessStreet) { this.businessStreet = businessStreet; }

    public String getBusinessCity() { return businessCity; }

    public void setBusinessCity(String businessCity) { this.businessCity = businessCity; }

    public String getBusinessState() { return businessState; }

    public void setBusinessState(String businessState) { this.businessState = businessState; }

    /**
     * Reads businessPostalCode. The setter for that field is setBusinessPostalCode, so the getter
     * and setter names do not pair.
     */
    public String getBusinessZip() { return businessPostalCode; }

    public void setBusinessPostalCode(String businessPostalCode) { this.businessPostalCode = businessPostalCode; }

    public String getBusinessCountry() { return businessCountry; }

    public void setBusinessCountry(String businessCountry) { this.businessCountry = businessCountry; }

    public String getHomePhone() { return homePhone; }

    public void setHomePhone(String homePhone) { this.homePhone = homePhone; }

    public String getHomeStreet() { return homeStreet; }

    public void setHomeStreet(String homeStreet) { this.homeStreet = homeStreet; }

    public String getHomeCity() { return homeCity; }

    public void setHomeCity(String homeCity) { this.homeCity = homeCity; }

    public String getHomeState() { return homeState; }

    public void setHomeState(String homeState) { this.homeState = homeState; }

    /**
     * Reads homePostalCode, which is written through setHomePostalCode rather than a setHomeZip.
     */
    public String getHomeZip() { return homePostalCode; }

    public void setHomePostalCode(String homePostalCode) { this.homePostalCode = homePostalCode; }

    public String getHomeCountry() { return homeCountry; }

    public void setHomeCountry(String homeCountry) { this.homeCountry = homeCountry; }

    /**
     * Returns the category field exactly as setCategory stored it. No splitting or joining of
     * several categories happens here.
     */
    public String getCategories() { return category; }

    public void setCategory(String category) { this.category = category; }
}
