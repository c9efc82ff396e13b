package com.selnovik;

/**
 * Document calls, which DaoModule binds to DocumentRemoteService.
 */
public interface DocumentService {
    byte[] getPdfBytes(int docId, int dataId, int dataType);

    byte[] getDocxBytes(int docId, int dataId, int dataType);
}
