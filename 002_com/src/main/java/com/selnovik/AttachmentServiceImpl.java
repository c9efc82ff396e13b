package com.selnovik;

import java.util.Vector;

public class AttachmentServiceImpl implements ServerAttachmentService {

	@Override
	public Vector<Attachment> getAll() {
		return AttachmentOperations.getAll();
	}

	@Override
	public Attachment add(Attachment attachment) {
		return AttachmentOperations.save(attachment);
	}

	@Override
	public void delete(int id) {
		AttachmentOperations.delete(id);
	}

	@Override
	public Attachment getById(int id) {
		return AttachmentOperations.getById(id);
	}

	/**
	 * Content bytes are fetched by ID separately from the Attachment returned by getById.
	 */
	@Override
	public byte[] getContent(int id) {
		return AttachmentOperations.loadBytes(id);
	}

}
