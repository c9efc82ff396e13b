package com.selnovik;

import java.util.Vector;

/**
 * Server Attachment calls, which ServiceBindingModule binds to AttachmentServiceImpl.
 */
public interface ServerAttachmentService {
    Vector<Attachment> getAll();

    Attachment add(Attachment attachment);

    void delete(int id);

    Attachment getById(int id);

    byte[] getContent(int id);
}
