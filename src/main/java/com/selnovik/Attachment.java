/*
 * Holds one attachment record: name, description, date, flags, and byte arrays for the file data,
 * thumbnail and signature, plus a rendered copy and a loaded-from-file flag that Java
 * serialization skips because they are transient. isEmpty treats the record as blank only when it
 * has no name, no description and none of the three stored arrays. The notes accessors read and
 * write the same field as the description accessors. isStored looks only at the record id
 * inherited from BaseRecord.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import org.joda.time.LocalDate;

/**
 * File data with an optional thumbnail and signature.
 */
public class Attachment extends BaseRecord {

    /**
     * Type codes start at 1, so 0 matches no type.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_PDF = 2;
    public static final int TYPE_DOCUMENT = 3;
    public static final int TYPE_SPREADSHEET = 4;
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_OTHER = 6;

    private String name;
    private String description;
    /**
     * Defaults to today, which is why isEmpty does not check the date.
     */
    private LocalDate date = LocalDate.now();
    private boolean readOnly = false;
    private boolean hidden = false;
    private boolean signed = false;
    /**
     * The arrays are stored as passed, not copied.
     */
    private byte[] data;
    private byte[] thumbnail;
    private byte[] signature;
    /**
     * The PDF rendering of a template's docx data; kept in memory only.
     */
    private transient byte[] rendered;
    private transient boolean loadedFromFile = false;
    /**
     * Set on templates, whose data is docx.
     */
    private boolean docx = false;

    public Attachment() {
        super();
    }

    @Override
    public boolean isEmpty() {
        // The flags, the date and the rendered copy are not checked, so an attachment with only
        // readOnly or hidden set still counts as empty.
        if (!TextUtils.isNullOrBlank(name)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(description)) {
            return false;
        }
        if (data != null) {
            return false;
        }
        if (thumbnail != null) {
            return false;
        }
        if (signature != null) {
            return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Notes and description share one field, so setNotes overwrites whatever setDescription
     * stored, and the reverse.
     */
    public String getNotes() {
        return description;
    }

    public void setNotes(String notes) {
        this.description = notes;
    }

    public byte[] getRendered() {
        return rendered;
    }

    public void setRendered(byte[] rendered) {
        this.rendered = rendered;
    }

    /**
     * This only reports whether a rendering is held; setData does not clear it, so it can stay set
     * after the data changes.
     */
    public boolean isRendered() {
        return rendered != null;
    }

    public boolean isLoadedFromFile() {
        return loadedFromFile;
    }

    public void setLoadedFromFile(boolean loadedFromFile) {
        this.loadedFromFile = loadedFromFile;
    }

    public void setDocx(boolean docx) {
        this.docx = docx;
    }

    /**
     * This compares the id with BaseRecord's NO_DATA_ID and ignores the content, so an attachment
     * with data but that id reads as not stored.
     */
    public boolean isStored() {
        return getID() != NO_DATA_ID;
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * A null passed here replaces the default of today, and isEmpty still ignores the date.
     */
    public void setDate(LocalDate date) {
        this.date = date;
    }

    public boolean hasData() {
        return data != null;
    }

    public boolean hasThumbnail() {
        return thumbnail != null;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getSignature() {
        return signature;
    }

    /**
     * Marks the attachment as signed even when signature is null; setSigned can clear it again.
     */
    public void setSignature(byte[] signature) {
        this.signature = signature;
        this.signed = true;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * Only the flag changes; the signature bytes stay, so isSigned can be false while getSignature
     * still returns data.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }


}
