/*
 * A payee record holding name, email, phone and address text, plus a schedule Attachment whose
 * image type stores the payee's due day. Equality compares record IDs only. Emptiness looks only
 * at the four text fields.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.Attachment;
import com.drarara.core.data.BaseRecord;

import java.io.Serializable;

public class Payee extends BaseRecord implements Serializable {

    private String name = "";
    private String email = "";
    private String phone = "";
    private String address = "";
    /**
     * Field initializers run after the BaseRecord constructor, so the attachment gets whatever ID
     * exists at construction; since it is passed as an int, a later setID on this payee doesn't
     * reach it.
     */
    private Attachment schedule = new Attachment(getID(), -1, 5);

    public Payee() {
    }

    public Payee(boolean filterAll) {
        this();
        setFilterAll(filterAll);
    }

    public Payee(String name) {
        this.name = name;
    }

    public Payee(String name, String email, String phone, String address) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
    }

    /**
     * Two payees with the same ID are equal even when every text field differs; null and any
     * non-Payee are unequal.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof Payee) {
            final Payee payee = (Payee) obj;
            if (payee.getID() == this.getID())
                return true;
        }
        return false;
    }

    /**
     * The schedule and due day don't count, so a payee with blank text fields and a set due day is
     * still empty.
     */
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(this.name))
            return false;
        if (!TextUtils.isNullOrBlank(this.email))
            return false;
        if (!TextUtils.isNullOrBlank(this.phone))
            return false;
        if (!TextUtils.isNullOrBlank(this.address))
            return false;
        return true;
    }

    public String toString() {
        return this.name;
    }

    public String getEmail() {
        return email;
    }


    public static final int PROPERTY_MANAGEMENT = 0;
    public static final int LANDLORD = 1;
    /**
     * Indexed by the constants above: TYPE_NAMES[LANDLORD] is "Landlord".
     */
    public static final String[] TYPE_NAMES = {"Property Management", "Landlord"};

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    /**
     * The name shown for the account in lists and reports.
     */
    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The due day lives in the schedule attachment's image type, so replacing the schedule through
     * setSchedule also changes what this returns.
     */
    public int getDueDay() {
        return schedule.getImageType();
    }

    public void setDueDay(int dueDay) {
        schedule.setImageType(dueDay);
    }

    public Attachment getSchedule() {
        return schedule;
    }

    public void setSchedule(Attachment schedule) {
        this.schedule = schedule;
    }
}
