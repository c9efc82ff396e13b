/*
 * Stores a dated note with a title and description. It counts as empty only while the ID is -1,
 * the date is unset, and both texts are null or blank.
 */
package com.selnovik;

import org.joda.time.LocalDate;

/**
 * A simple light-weight dated note record.
 */
public class DatedNote extends RowEntity {

    /**
     * Starts at the DateUtils unset date rather than null, so isEmpty can test it with
     * DateUtils.isUnset.
     */
    private LocalDate date = DateUtils.getUnsetDate();
    /**
     * Unlike description, title starts as null, so getTitle can return null on a fresh note.
     */
    private String title;
    private String description = "";

    @Override
    public boolean isEmpty() {
	if (getID() != -1) {
	    return false;
	}
	if (!DateUtils.isUnset(date)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(title)) {
	    return false;
	}
	if (!TextUtils.isNullOrBlank(description)) {
	    return false;
	}
	return true;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public String getDescription() {
	return description;
    }

    public LocalDate getDate() {
	return date;
    }

    public void setDate(LocalDate date) {
	this.date = date;
    }

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }
}
