/*
 * Static pass-throughs that return document bytes from AuditLogDao for a document, data id and
 * data type.
 */
package com.selnovik;

public class DocumentService2 {
    public static byte[] loadPdf(int docId, int dataId, int dataType) {
        return AuditLogDao.loadImage(docId, dataId, dataType);
    }

    public static byte[] loadDocx(int docId, int dataId, int dataType) {
        return AuditLogDao.loadPreview(docId, dataId, dataType);
    }
}
