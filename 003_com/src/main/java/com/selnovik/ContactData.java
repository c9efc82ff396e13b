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
    private String category = "";

    /** The company name; blank for a person. */
    public String getName() { return companyName; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public void setWebPage(String webPage) { this.webPage = webPage; }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public void setOtherPhone(String otherPhone) { this.otherPhone = otherPhone; }

    public void setBusinessPhone(String businessPhone) { this.businessPhone = businessPhone; }

    public void setBusinessStreet(String businessStreet) { this.businessStreet = businessStreet; }

    public void setBusinessCity(String businessCity) { this.businessCity = businessCity; }

    public void setBusinessState(String businessState) { this.businessState = businessState; }

    public void setBusinessPostalCode(String businessPostalCode) { this.businessPostalCode = businessPostalCode; }

    public void setBusinessCountry(String businessCountry) { this.businessCountry = businessCountry; }

    public void setHomePhone(String homePhone) { this.homePhone = homePhone; }

    public void setHomeStreet(String homeStreet) { this.homeStreet = homeStreet; }

    public void setHomeCity(String homeCity) { this.homeCity = homeCity; }

    public void setHomeState(String homeState) { this.homeState = homeState; }

    public void setHomePostalCode(String homePostalCode) { this.homePostalCode = homePostalCode; }

    public void setHomeCountry(String homeCountry) { this.homeCountry = homeCountry; }

    public void setCategory(String category) { this.category = category; }
}
