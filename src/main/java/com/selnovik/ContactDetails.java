/*
 * Holds one contact's name parts, company, email, phone, address and fax as text fields that all
 * start as empty strings, plus a list of attachments that starts null. getDisplayName and
 * getFullName use companyName whenever it is not blank, and otherwise build the name from
 * firstName and lastName; toString returns the display name. isEmpty reports true only when every
 * text field, the inherited record name and the attachment list are blank or absent. The setters
 * for address1, address2 and state pass their input through TextUtils.capitalize, so those getters
 * may not return the exact string that was given.
 */
package com.selnovik;

import com.drarara.core.data.NamedRecord;

import java.io.Serializable;
import java.util.Vector;

public class ContactDetails extends NamedRecord implements Serializable {

    private String firstName = "";
    private String lastName = "";
    private String companyName = "";
    private String middleName = "";
    private String email = "";
    private String nickname = "";

    private String phone = "";
    private String mobile = "";
    private String address1 = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
    private String fax = "";

    /**
     * Stays null until addAttachment or getAttachments first runs; isEmpty treats a null list and
     * an empty list alike.
     */
    private Vector<Attachment> attachments;

    public ContactDetails() {
        super();
    }

    /**
     * Sets only the company name; while it is not blank, both the display name and the full name
     * return it.
     */
    public ContactDetails(String nCompanyName) {
        this.companyName = nCompanyName;
    }

    /**
     * Sets only the person's name; getDisplayName builds from these two unless a company name is
     * set later.
     */
    public ContactDetails(String nFirstName, String nLastName) {
        this.firstName = nFirstName;
        this.lastName = nLastName;
    }

    /**
     * Returns false at the first field that is not null or blank; for example, a contact with only
     * fax "555" set is not empty. All fifteen text fields plus getRecordName() are checked here,
     * so a new field stays invisible to this test unless a check is added for it.
     */
    @Override
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(firstName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(lastName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(companyName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(middleName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(email)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(nickname)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(phone)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(mobile)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(address1)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(address2)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(city)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(state)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(getRecordName())) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(zip)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(country)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(fax)) {
            return false;
        }

        // A null list and an empty list both count as no attachments.
        if (attachments != null && attachments.size() > 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    /**
     * Static form of the display-name rule that takes the values as arguments: a non-blank
     * displayName wins, so ("Acme", "Ann", "Lee") returns "Acme"; otherwise the result comes from
     * DataListUtils.formatAddress(first, last).
     */
    public static String chooseName(String displayName, String first, String last) {
        if (!TextUtils.isNullOrBlank(displayName)) {
            return displayName;
        } else {
            return DataListUtils.formatAddress(first, last);
        }
    }

    /**
     * Returns companyName when it is not null or blank; otherwise applies the same formatter as
     * chooseName to firstName and lastName.
     */
    public String getDisplayName() {
        if (!TextUtils.isNullOrBlank(companyName)) {
            return companyName;
        }
        return DataListUtils.formatAddress(firstName, lastName);
    }

    /**
     * Unlike getDisplayName, this joins the first and last names with a single space directly, so
     * "Ann" and "" give "Ann ", and two empty names give " ".
     */
    public String getFullName() {
        if (!TextUtils.isNullOrBlank(companyName)) {
            return companyName;
        }
        return firstName + " " + lastName;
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

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Stores the capitalized form from TextUtils.capitalize, not the raw argument; setAddress2 and
     * setState do the same.
     */
    public void setAddress1(String street) {
        this.address1 = TextUtils.capitalize(street);
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address) {
        this.address2 = TextUtils.capitalize(address);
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

    public void setState(String state) {
        this.state = TextUtils.capitalize(state);
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Creates the list on first use so callers can add without checking for null; Vector.add
     * appends a repeated attachment again.
     */
    public void addAttachment(Attachment attachment) {
        if (this.attachments == null) {
            this.attachments = new Vector<Attachment>();
        }
        this.attachments.add(attachment);
    }

    /**
     * Never returns null, because a missing list is replaced here with a new empty one; the
     * returned Vector is the live field, so changes to it change this contact.
     */
    public Vector<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = new Vector<Attachment>();
        }
        return attachments;
    }

    /**
     * Keeps the given reference itself; null is accepted because getAttachments and addAttachment
     * recreate the list.
     */
    public void setAttachments(Vector<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
