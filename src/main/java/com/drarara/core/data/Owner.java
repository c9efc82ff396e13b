/*
 * Person record for an owner, with name, birth date, contact details, postal address, notes and a
 * numeric rank. Text fields start as empty strings, the birth date at DateUtils' unset date and
 * the rank at -1. isEmpty checks whether the record carries any data by looking at every text
 * field and the birth date, but not at the rank. A freshly built Owner is therefore empty.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.TextUtils;

import org.joda.time.LocalDate;

public class Owner extends BaseRecord {
    private String firstName = "";
    private String lastName = "";
    private LocalDate birthDate = DateUtils.getUnsetDate();
    private String phone = "";
    private String email = "";
    private String addressLine = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    /**
     * -1 means no rank. isEmpty ignores this field, so an owner with only a rank still counts as
     * empty.
     */
    private int rank = -1;
    private String notes = "";
    private String fax = "";
    private String website = "";

    public void setRank(int value) {
        rank = value;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public boolean isEmpty() {
        // Returns false at the first text field that TextUtils does not see as null or blank, or
        // when the birth date is set. A single value, such as a fax number alone, makes the record
        // non-empty, and the checks run in declaration order with no other weighting.
        if (!TextUtils.isNullOrBlank(firstName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(lastName)) {
            return false;
        }
        if (!DateUtils.isUnset(birthDate)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(phone)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(email)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(addressLine)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(city)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(state)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(zip)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(country)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(notes)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(fax)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(website)) {
            return false;
        }
        return true;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCountry() {
        return country;
    }

    public String getNotes() {
        return notes;
    }

    public String getWebsite() {
        return website;
    }

    public String getFax() {
        return fax;
    }

    /**
     * Setters store values exactly as given, with no trimming or validation; isEmpty is the only
     * code here that interprets them.
     */
    public void setLastName(String value) {
        lastName = value;
    }

    public void setAddressLine(String value) {
        addressLine = value;
    }

    public void setBirthDate(LocalDate value) {
        birthDate = value;
    }

    public void setPhone(String value) {
        phone = value;
    }

    public void setEmail(String value) {
        email = value;
    }

    public void setCity(String value) {
        city = value;
    }

    public void setState(String value) {
        state = value;
    }

    public void setZip(String value) {
        zip = value;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    public void setCountry(String value) {
        country = value;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public void setWebsite(String value) {
        website = value;
    }

    public void setFax(String value) {
        fax = value;
    }
}
