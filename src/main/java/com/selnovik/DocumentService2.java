package com.selnovik;

public class DocumentService2 {
    /**
     * Both methods pass their arguments straight to AuditLogDao and open no connection.
     */
    public static byte[] buildDocument(int mode, int number, int value) {
        return AuditLogDao.loadImage(mode, number, value);
    }

    public static byte[] buildSummary(int mode, int number, int value) {
        return AuditLogDao.loadPreview(mode, number, value);
    }
}
