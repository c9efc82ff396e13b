package com.selnovik;

import java.util.Vector;

public class AttachmentServiceImpl implements ServerAttachmentService {

	@Override
	public Vector<Attachment> getAll() {
		return AttachmentDao.getAll();
	}

	@Override
	public Attachment add(Attachment attachment) {
		return AttachmentDao.add(attachment);
	}

	@Override
	public void delete(int id) {
		AttachmentDao.delete(id);
	}

	@Override
	public Attachment getById(int id) {
		return AttachmentDao.getById(id);
	}

	/**
	 * Content bytes are fetched by ID separately from the Attachment returned by getById.
	 */
	@Override
	public byte[] getContent(int id) {
		return AttachmentDao.getContent(id);
	}

}
