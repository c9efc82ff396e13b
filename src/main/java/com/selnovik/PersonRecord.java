/*
 * Holds a person's first and last name, phone, email and notes as strings that start empty.
 */
package com.selnovik;

/**
 * A simple light-weight person record.
 */
public class PersonRecord extends RowEntity {

    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String email = "";
    private String notes = "";

    /**
     * Empty only while getID() is -1 and every text field is null or blank. Notes count too, so a
     * record with only notes is not empty.
     */
    @Override
    public boolean isEmpty() {
        if (getID() != -1) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(firstName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(lastName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(phone)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(email)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(notes)) {
            return false;
        }
        return true;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Builds the full name by passing first and last name, in that order, to
     * DataListUtils.formatAddress.
     */
    public String getFullName() {
        return DataListUtils.formatAddress(getFirstName(), getLastName());
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
