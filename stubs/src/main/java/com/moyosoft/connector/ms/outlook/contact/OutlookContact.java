/*
 * Stand-in for com.moyosoft.connector.ms.outlook.contact.OutlookContact of the Moyosoft Java Outlook
 * Connector (commercial, Windows-only COM bridge with native libraries; not served by any
 * registry). Written from the project's callers: a contact item holding its fields as Strings
 * (Categories is comma-separated).
 */
package com.moyosoft.connector.ms.outlook.contact;

import com.moyosoft.connector.ms.outlook.item.ItemType;
import com.moyosoft.connector.ms.outlook.item.OutlookItem;

import java.util.List;

/**
 * Holds each contact field as a plain String in memory, null until its setter is called and
 * returned as stored, while the constructor passes the contact item type and the given folder list
 * up to OutlookItem.
 */
public class OutlookContact extends OutlookItem {
    private String firstName;
    private String lastName;
    private String companyName;
    private String mobileTelephoneNumber;
    private String otherTelephoneNumber;
    private String email1Address;
    private String webPage;
    private String businessTelephoneNumber;
    private String businessAddressStreet;
    private String businessAddressCity;
    private String businessAddressState;
    private String businessAddressPostalCode;
    private String businessAddressCountry;
    private String homeTelephoneNumber;
    private String homeAddressStreet;
    private String homeAddressCity;
    private String homeAddressState;
    private String homeAddressPostalCode;
    private String homeAddressCountry;
    private String categories;

    public OutlookContact(List<OutlookItem> folder) {
        super(ItemType.CONTACT, folder);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobileTelephoneNumber() {
        return mobileTelephoneNumber;
    }

    public void setMobileTelephoneNumber(String mobileTelephoneNumber) {
        this.mobileTelephoneNumber = mobileTelephoneNumber;
    }

    public String getOtherTelephoneNumber() {
        return otherTelephoneNumber;
    }

    public void setOtherTelephoneNumber(String otherTelephoneNumber) {
        this.otherTelephoneNumber = otherTelephoneNumber;
    }

    public String getEmail1Address() {
        return email1Address;
    }

    public void setEmail1Address(String email1Address) {
        this.email1Address = email1Address;
    }

    public String getWebPage() {
        return webPage;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }

    public String getBusinessTelephoneNumber() {
        return businessTelephoneNumber;
    }

    public void setBusinessTelephoneNumber(String businessTelephoneNumber) {
        this.businessTelephoneNumber = businessTelephoneNumber;
    }

    public String getBusinessAddressStreet() {
        return businessAddressStreet;
    }

    public void setBusinessAddressStreet(String businessAddressStreet) {
        this.businessAddressStreet = businessAddressStreet;
    }

    public String getBusinessAddressCity() {
        return businessAddressCity;
    }

    public void setBusinessAddressCity(String businessAddressCity) {
        this.businessAddressCity = businessAddressCity;
    }

    public String getBusinessAddressState() {
        return businessAddressState;
    }

    public void setBusinessAddressState(String businessAddressState) {
        this.businessAddressState = businessAddressState;
    }

    public String getBusinessAddressPostalCode() {
        return businessAddressPostalCode;
    }

    public void setBusinessAddressPostalCode(String businessAddressPostalCode) {
        this.businessAddressPostalCode = businessAddressPostalCode;
    }

    public String getBusinessAddressCountry() {
        return businessAddressCountry;
    }

    public void setBusinessAddressCountry(String businessAddressCountry) {
        this.businessAddressCountry = businessAddressCountry;
    }

    public String getHomeTelephoneNumber() {
        return homeTelephoneNumber;
    }

    public void setHomeTelephoneNumber(String homeTelephoneNumber) {
        this.homeTelephoneNumber = homeTelephoneNumber;
    }

    public String getHomeAddressStreet() {
        return homeAddressStreet;
    }

    public void setHomeAddressStreet(String homeAddressStreet) {
        this.homeAddressStreet = homeAddressStreet;
    }

    public String getHomeAddressCity() {
        return homeAddressCity;
    }

    public void setHomeAddressCity(String homeAddressCity) {
        this.homeAddressCity = homeAddressCity;
    }

    public String getHomeAddressState() {
        return homeAddressState;
    }

    public void setHomeAddressState(String homeAddressState) {
        this.homeAddressState = homeAddressState;
    }

    public String getHomeAddressPostalCode() {
        return homeAddressPostalCode;
    }

    public void setHomeAddressPostalCode(String homeAddressPostalCode) {
        this.homeAddressPostalCode = homeAddressPostalCode;
    }

    public String getHomeAddressCountry() {
        return homeAddressCountry;
    }

    public void setHomeAddressCountry(String homeAddressCountry) {
        this.homeAddressCountry = homeAddressCountry;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }
}
