package com.selnovik;

import java.util.Vector;

/**
 * ThumbnailStore over the stored templates; every call forwards to AttachmentOperations, and
 * getAttachmentData returns the bytes it supplies.
 */
public class ThumbnailStoreImpl implements ThumbnailStore {

  @Override
  public Vector<Attachment> getAttachments() {
    return AttachmentOperations.getAll();
  }

  @Override
  public Attachment saveAttachment(Attachment attachment) {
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

  @Override
  public byte[] getAttachmentData(int id) {
    return AttachmentOperations.loadBytes(id);
  }
}
