/*
 * Holds a contact's company, name, phone, fax, email and website as strings that start empty. It
 * decides whether the record holds anything worth keeping.
 */
package com.selnovik;

public class ContactRecord extends RowEntity {

    private String company = "";
    private String contactName = "";
    private String phone = "";
    private String fax = "";
    private String email = "";
    private String website = "";

    /**
     * Counts as empty only while getID() is -1 and every text field is null or blank. Any single
     * set field or an assigned ID makes it non-empty, so a record with only a website is kept.
     */
    @Override
    public boolean isEmpty() {
	if (getID() != -1) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(company)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(contactName)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(phone)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(fax)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(email)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(website)) {
	    return false;
	}
	return true;
    }

    public String getWebsite() {
	return website;
    }

    public void setWebsite(String website) {
	this.website = website;
    }

    /**
     * Shows the record by its numeric ID, for example "-1" while getID() is -1, not by company or
     * contact name.
     */
    @Override
    public String toString() {
	return Integer.toString(getID());
    }

    public void setCompany(String company) {
	this.company = company;
    }

    public String getCompany() {
	return company;
    }

    public void setContactName(String contactName) {
	this.contactName = contactName;
    }

    public String getContactName() {
	return contactName;
    }

    public void setPhone(String phone) {
	this.phone = phone;
    }

    public String getPhone() {
	return phone;
    }

    public void setFax(String fax) {
	this.fax = fax;
    }

    public String getFax() {
	return fax;
    }

    public void setEmail(String email) {
	this.email = email;
    }

    public String getEmail() {
	return email;
    }
}
