package com.selnovik;

/**
 * Server Attachment calls, which ServiceBindingModule binds to AttachmentServiceImpl: the same
 * calls as AttachmentService.
 */
public interface ServerAttachmentService extends AttachmentService {
}
