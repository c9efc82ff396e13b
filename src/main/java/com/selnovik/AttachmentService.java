/*
 * Declares five attachment operations: list, save, delete and fetch by id, plus raw bytes looked
 * up by a document id.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Attachment calls, which DaoModule binds to AttachmentRemoteService.
 */
public interface AttachmentService {
    Vector<Attachment> getAllAttachments();

    Attachment saveAttachment(Attachment attachment);

    void deleteAttachment(int attachmentId);

    Attachment getAttachment(int attachmentId);

    /**
     * Takes a docId, where the other lookups take an attachmentId.
     */
    byte[] getAttachmentBytes(int docId);
}
