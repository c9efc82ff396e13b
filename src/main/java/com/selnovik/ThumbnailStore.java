package com.selnovik;

import java.util.Vector;

/**
 * Attachments are the stored templates (Attachment objects). Their bytes come separately, from
 * getAttachmentData by id.
 */
public interface ThumbnailStore {

    /**
     * Get all photo attachments
     */
    public Vector<Attachment> getAttachments();

    /**
     * Save a photo attachment
     */
    public Attachment saveAttachment(Attachment attachment);

    /**
     * Delete a photo attachment
     */
    public void deleteAttachment(int attachmentId);

    /**
     * Get attachment by ID
     */
    public Attachment getAttachment(int attachmentId);

    /**
     * Get attachment data
     */
    public byte[] getAttachmentData(int attachmentId);
}
