package com.selnovik;

/**
 * The stored files of a document (document table), found by the document's id and the id and
 * type of the record it belongs to.
 */
public interface BitmapSource {

    /**
     * The PDF file of the document
     */
    public byte[] loadPdf(int docId, int dataId, int dataType);

    /**
     * The docx file of the document
     */
    public byte[] loadDocx(int docId, int dataId, int dataType);
}
