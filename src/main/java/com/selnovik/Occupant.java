/*
 * Holds one occupant's text fields, each starting empty, and the id of the tenant it belongs to.
 * isEmpty counts a record as empty when every text field is null or blank; it ignores tenantId.
 * toString shows the same text as getDisplayName.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;

/**
 * Someone living with a tenant (occupant table): name, age, relation and notes.
 */
public class Occupant extends StoredRecord {

    private String firstName = "";
    private String lastName = "";
    private String age = "";
    private String relation = "";
    private String comments = "";
    /**
     * Stays -1 until setTenantId or setTenantID assigns a value.
     */
    private int tenantId = -1;

    public Occupant() {
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isNullOrBlank(firstName) && TextUtils.isNullOrBlank(lastName) && TextUtils.isNullOrBlank(age) && TextUtils.isNullOrBlank(relation) && TextUtils.isNullOrBlank(comments);
    }

    public String getDisplayName() {
        // Built by DataListUtils.formatAddress from the first and last names only.
        return DataListUtils.formatAddress(firstName, lastName);
    }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getAge() { return age; }

    public void setAge(String age) { this.age = age; }

    public String getRelation() { return relation; }

    public void setRelation(String relation) { this.relation = relation; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }

    /**
     * A second setter for the same field; both write tenantId.
     */
    public void setTenantID(int value) { this.tenantId = value; }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
