/*
 * A data record for a stored document whose format flags and byte arrays are set separately: the
 * flags say which formats exist, the arrays hold whatever was loaded. Several accessor pairs reach
 * one field under two names, so setDocx and setHasDocx, or setPdfBytes and setImage, are
 * interchangeable.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

import org.joda.time.LocalDate;

/**
 * A stored document (document table): a name, notes and a date, with flags for the formats it has
 * and the bytes of each once loaded. The pdf bytes are the document's image, the docx bytes its
 * content.
 */
public class Document2 extends BaseRecord {

    private String name = "";
    private String notes = "";
    private LocalDate date = DateUtils.getUnsetDate();
    private boolean docx = false;
    private boolean pdf = false;
    private boolean txt = false;
    private byte[] pdfBytes;
    private byte[] docxBytes;
    private byte[] previewData;

    public Document2() {
    }

    @Override
    public boolean isEmpty() {
        // Emptiness looks only at name, notes, date and the three flags; byte arrays and preview
        // data do not count, so a record holding only bytes is empty.
        return TextUtils.isNullOrBlank(name) && TextUtils.isNullOrBlank(notes) && DateUtils.isUnset(date)
                && !docx && !pdf && !txt;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public boolean isDocx() { return docx; }

    public boolean hasDocx() { return docx; }

    public void setDocx(boolean docx) { this.docx = docx; }

    public void setHasDocx(boolean docx) { this.docx = docx; }

    public boolean isPdf() { return pdf; }

    public boolean hasPdf() { return pdf; }

    public void setPdf(boolean pdf) { this.pdf = pdf; }

    public void setHasPdf(boolean pdf) { this.pdf = pdf; }

    public boolean isTxt() { return txt; }

    public void setTxt(boolean txt) { this.txt = txt; }

    /**
     * Reads the pdf flag, not pdfBytes, so it can be true before any bytes are loaded.
     */
    public boolean hasImage() { return pdf; }

    public boolean hasContent() { return docx; }

    /**
     * Unlike hasImage and hasContent, this checks the array itself rather than a flag.
     */
    public boolean hasThumbnail() { return previewData != null; }

    public byte[] getPdfBytes() { return pdfBytes; }

    /**
     * The array is kept as passed, without a copy, so later changes by the caller show through.
     */
    public void setPdfBytes(byte[] bytes) { this.pdfBytes = bytes; }

    public void setImage(byte[] bytes) { this.pdfBytes = bytes; }

    public byte[] getDocxBytes() { return docxBytes; }

    public void setDocxBytes(byte[] bytes) { this.docxBytes = bytes; }

    public void setContent(byte[] bytes) { this.docxBytes = bytes; }

    public void setContentData(byte[] bytes) { this.docxBytes = bytes; }

    public byte[] getPreviewData() { return previewData; }

    public void setPreviewData(byte[] bytes) { this.previewData = bytes; }

    @Override
    public String toString() {
        // Returns null if setName was given null, since the "" default is then replaced.
        return name;
    }
}
