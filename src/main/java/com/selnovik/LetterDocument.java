/*
 * Models a letter with title, subject, HTML body, date range, attached images and a display mode.
 * The mode comes from the constructor and can be changed later; the three constants give the
 * values 3, 1 and 4. Images live in a Vector that removeImage marks in place rather than shrinks.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;
import com.drarara.core.data.BaseRecord;

import java.util.Vector;

import org.joda.time.LocalDate;

public class LetterDocument extends BaseRecord {

    public final static int DEFAULT_MODE = 3;
    public final static int SHORT_MODE = 1;
    public final static int LONG_MODE = 4;

    private String title;
    private String subject;
    /**
     * The body starts as an empty paragraph, which is not blank text. So isEmpty returns false for
     * a new document until the body is set to null or blank.
     */
    private String body = "<p></p>";
    private LocalDate startDate;
    private LocalDate endDate;
    private Vector<Attachment> images = new Vector<Attachment>();
    /**
     * The only constructor overwrites this initial value with its argument.
     */
    private int mode = DEFAULT_MODE;

    public LetterDocument(int mode) {
        this.mode = mode;
    }

    /**
     * Looks only at title, subject and body; dates, images, mode and ID do not count.
     */
    @Override
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(title)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(subject)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(body)) {
            return false;
        }
        return true;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * May return null, since title has no initial value.
     */
    @Override
    public String toString() {
        return title;
    }

    public void addImage(Attachment image) {
        images.add(image);
    }

    /**
     * Finds the first image whose UUID equals the given one, clears its bytes and calls
     * setEnabled(true), leaving it in the list. If no image matches, it throws AppRuntimeException
     * with code "2207130539am".
     */
    public void removeImage(String uuid) {
        for (Attachment image : images) {
            if (image.getUuid().equals(uuid)) {
                System.out.println(
                        "------------------------->>> Flag image to be deleted : " + image.getID());
                image.setImageBytes((byte[]) null);
                image.setEnabled(true);
                return;
            }
        }
        throw new AppRuntimeException("2207130539am",
                "Could not remove image from document");
    }

    public Vector<Attachment> getImages() {
        return images;
    }

    public void setImages(Vector<Attachment> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }
}
