package com.selnovik;

/**
 * Document calls, which DaoModule binds to DocumentRemoteService.
 */
public interface DocumentService {
    byte[] getDocumentBytes(int docId, int dataId, int dataType);

    byte[] getDocumentThumbnail(int docId, int dataId, int dataType);
}
