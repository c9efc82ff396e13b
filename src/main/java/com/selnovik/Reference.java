/*
 * Plain data holder of six text fields, each starting as an empty string rather than null, plus a
 * tenant id, on top of the stored state that StoredRecord supplies.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;

/**
 * A tenant's vehicle (vehicle table): make, model, year, colour, licence plate and notes.
 */
public class Reference extends StoredRecord {

    private String make = "";
    private String model = "";
    private String year = "";
    private String color = "";
    private String license = "";
    private String comment = "";
    /**
     * Stays -1 until setTenantId is called; isEmpty ignores it.
     */
    private int tenantId = -1;

    public Reference() {
    }

    /**
     * True only when all six text fields are null or blank, so a record with nothing but a tenant
     * id set still counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return TextUtils.isNullOrBlank(make) && TextUtils.isNullOrBlank(model) && TextUtils.isNullOrBlank(year) && TextUtils.isNullOrBlank(color) && TextUtils.isNullOrBlank(license) && TextUtils.isNullOrBlank(comment);
    }

    public String getMake() { return make; }

    public void setMake(String make) { this.make = make; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public String getColor() { return color; }

    public void setColor(String color) { this.color = color; }

    public String getLicense() { return license; }

    public void setLicense(String license) { this.license = license; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }

    /**
     * getComments and setComments read and write the same comment field as getComment and
     * setComment, so either pair can be used.
     */
    public String getComments() { return comment; }

    public void setComments(String value) { this.comment = value; }
}
