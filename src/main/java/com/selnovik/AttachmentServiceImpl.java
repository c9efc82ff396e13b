/*
 * Passes each attachment call unchanged to the static AttachmentOperations and holds no fields of
 * its own, so any instance behaves the same.
 */
package com.selnovik;

import java.util.Vector;

public class AttachmentServiceImpl implements ServerAttachmentService {

	@Override
	public Vector<Attachment> getAllAttachments() {
		return AttachmentOperations.getAll();
	}

	@Override
	public Attachment saveAttachment(Attachment attachment) {
		// Returns whatever AttachmentOperations.save gives back rather than the argument itself.
		return AttachmentOperations.save(attachment);
	}

	@Override
	public void deleteAttachment(int id) {
		AttachmentOperations.delete(id);
	}

	@Override
	public Attachment getAttachment(int id) {
		return AttachmentOperations.getById(id);
	}

	/**
	 * Content bytes are fetched by ID separately from the Attachment returned by getAttachment.
	 */
	@Override
	public byte[] getAttachmentBytes(int id) {
		return AttachmentOperations.loadBytes(id);
	}

}
