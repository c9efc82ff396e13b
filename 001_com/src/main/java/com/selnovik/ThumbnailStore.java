package com.selnovik;

import java.util.Vector;

/**
 * Attachments are PhotoAttachment objects. Their bytes come separately, from getAttachmentData by
 * id.
 */
public interface ThumbnailStore {

    /**
     * Get all photo attachments
     */
    public Vector<PhotoAttachment> getAttachments();

    /**
     * Save a photo attachment
     */
    public PhotoAttachment saveAttachment(PhotoAttachment attachment);

    /**
     * Delete a photo attachment
     */
    public void deleteAttachment(int attachmentId);

    /**
     * Get attachment by ID
     */
    public PhotoAttachment getAttachment(int attachmentId);

    /**
     * Get attachment data
     */
    public byte[] getAttachmentData(int attachmentId);
}
