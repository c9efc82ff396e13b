package com.selnovik;

import java.util.Vector;

/**
 * ThumbnailStore over PhotoAttachment records; every call forwards to DocumentStore2, and
 * getAttachmentData returns the bytes it supplies.
 */
public class ThumbnailStoreImpl implements ThumbnailStore {

  @Override
  public Vector<PhotoAttachment> getAttachments() {
    return DocumentStore2.getAttachments();
  }

  @Override
  public PhotoAttachment saveAttachment(PhotoAttachment attachment) {
    return DocumentStore2.saveAttachment(attachment);
  }

  @Override
  public void deleteAttachment(int id) {
    DocumentStore2.deleteAttachment(id);
  }

  @Override
  public PhotoAttachment getAttachment(int id) {
    return DocumentStore2.getAttachment(id);
  }

  @Override
  public byte[] getAttachmentData(int id) {
    return DocumentStore2.getAttachmentData(id);
  }
}
