/*
 * Holds a name, postal address, phone and email as plain strings with getters and setters, and
 * extends BaseRecord by overriding isEmpty and toString.
 */
package com.drarara.core.data;

import com.selnovik.TextUtils;

/**
 * Postal and contact details. toString returns only the street, so that is all a list of addresses
 * shows.
 */
public class Address extends BaseRecord {
    /**
     * Every field starts as an empty string rather than null, so the getters return non-null
     * values until a setter stores null.
     */
    private String name = "";
    private String street = "";
    private String unit = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    private String phone = "";
    private String email = "";

    public Address() {
    }

    public Address(String street) {
        this.street = street;
    }

    /**
     * Empty only when all eight text fields are blank.
     */
    @Override
    public boolean isEmpty() {
        // The name field is not checked, so an address holding only a name still counts as empty;
        // the checks return at the first field found with text.
        if (!TextUtils.isNullOrBlank(street)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(unit)) {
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
        if (!TextUtils.isNullOrBlank(phone)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(email)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The street field is returned unchanged, so this gives null if the constructor or
        // setStreet was passed null.
        return street;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Reads the same field as getStreet, so the two getters always agree.
     */
    public String getStreetAddress() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * State, zip and phone go through TextUtils.capitalize when set. The other fields are stored
     * as given, and so is the street passed to the constructor.
     */
    public void setState(String value) {
        state = TextUtils.capitalize(value);
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String value) {
        zip = TextUtils.capitalize(value);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        phone = TextUtils.capitalize(value);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
