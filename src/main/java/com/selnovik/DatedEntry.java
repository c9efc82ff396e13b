/*
 * Record with a date, title, note and number, where an unset date and blank text mean empty.
 * isEmpty ignores the ID and the number, so a record holding only a number still counts as empty.
 * getNote returns the note run through AmountFormatter.formatText, or an empty string when the
 * note is null or blank.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

import org.joda.time.LocalDate;

public class DatedEntry extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();
    private String title = "";
    private String note = "";
    private int number = -1;

    public DatedEntry() {
    }

    public DatedEntry(int id, String title, String note,
            int number, LocalDate date) {
        setID(id);
        this.title = title;
        this.note = note;
        this.number = number;
        this.date = date;
    }

    /**
     * Delegates with DateUtils' unset date, so the record starts without a date.
     */
    public DatedEntry(int id, String title, String note,
            int number) {
        this(id, title, note, number, DateUtils.getUnsetDate());
    }

    @Override
    public boolean isEmpty() {
        if (!DateUtils.isUnset(date)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(title)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(note)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return date + " : " + title + " : " + note;
    }

    public String getNote() {
        if (TextUtils.isNullOrBlank(note)) {
            return "";
        }
        return AmountFormatter.formatText(note);
    }

    public String getTitle() {
        return title;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
