package com.selnovik;

import java.util.Vector;

/**
 * The desktop's AttachmentService: each template call goes straight to the AttachmentOperations call
 * the server runs for the same request (AttachmentRemoteService on the client).
 */
public class LocalAttachmentService implements AttachmentService {

	@Override
	public Vector<Attachment> getAllAttachments() {
		return AttachmentOperations.getAll();
	}

	@Override
	public Attachment saveAttachment(Attachment attachment) {
		return AttachmentOperations.save(attachment);
	}

	@Override
	public void deleteAttachment(int attachmentId) {
		AttachmentOperations.delete(attachmentId);
	}

	@Override
	public Attachment getAttachment(int attachmentId) {
		return AttachmentOperations.getById(attachmentId);
	}

	@Override
	public byte[] getAttachmentBytes(int docId) {
		return AttachmentOperations.loadBytes(docId);
	}
}
