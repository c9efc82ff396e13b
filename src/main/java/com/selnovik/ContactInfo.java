/*
 * Holds one dated tenant event as a date, a description and comments, plus the owning tenant ID,
 * which starts at -1. The date starts as DateUtils' unset date rather than null.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;
import org.joda.time.LocalDate;

/**
 * A dated event in a tenant's history (tenantEvent table): what happened and notes.
 */
public class ContactInfo extends StoredRecord {

    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    private String comments = "";
    private int tenantId = -1;

    public ContactInfo() {
    }

    @Override
    public boolean isEmpty() {
        // Empty means an unset date and blank text. tenantId is ignored, so an event linked to a
        // tenant with nothing filled in still counts as empty.
        return DateUtils.isUnset(date) && TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(comments);
    }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public int getTenantId() { return tenantId; }

    public void setTenantId(int tenantId) { this.tenantId = tenantId; }
}
