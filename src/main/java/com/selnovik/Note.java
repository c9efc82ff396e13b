/*
 * Holds a dated note with a title, content text and a sequence number, which start as the unset
 * date, empty strings and -1. isEmpty looks only at the date, title and content, so a note with
 * only a sequence set still counts as empty. getContent does not return the stored text as it is:
 * blank content becomes "" and any other content passes through AmountFormatter.format, while
 * toString uses the raw field.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import org.joda.time.LocalDate;

public class Note extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();

    private String title = "";

    private String content = "";

    // The sequence order for multiple notes
    private int sequence = -1;

    public Note() {
        super();
    }

    /**
     * Sets the record ID through the inherited setID before assigning the fields; the date is
     * stored exactly as passed.
     */
    public Note(int nID, String nTitle, String nContent, int nSequence, LocalDate date) {
        this.setID(nID);
        this.title = nTitle;
        this.content = nContent;
        this.sequence = nSequence;
        this.date = date;
    }

    /**
     * Same as the five-argument constructor, with the date left at DateUtils.getUnsetDate().
     */
    public Note(int id, String title, String content, int seq) {
        this(id, title, content, seq, DateUtils.getUnsetDate());
    }

    @Override
    public boolean isEmpty() {
        if (!DateUtils.isUnset(date)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(title)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(content)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return date + " : " + title + " : " + content;
    }

    /**
     * Null or blank content returns "", for example content "  " yields "", so null content comes
     * back as an empty string rather than null.
     */
    public String getContent() {
        if (TextUtils.isNullOrBlank(content)) {
            return "";
        }
        return AmountFormatter.format(content);
    }

    public String getTitle() {
        return title;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


}
