package com.selnovik;

/**
 * Group 53. Full bytes (0) and thumbnail (1) take the same three identifying properties; the server
 * builds the PDF (0) and the docx (1) file of the document, which BitmapSource asks for.
 */
public class DocumentRemoteService implements DocumentService, BitmapSource {

    @Override
    public byte[] getPdfBytes(int docId, int dataId, int dataType) {
        PropertyBag request = new PropertyBag(53, 0);
        request.setProperty("documentID", docId);
        request.setProperty("dataID", dataId);
        request.setProperty("dataType", dataType);

        TaskResult result = ServerConnection.sendRequest(request);

        return (byte[])result.getData();

    }

    @Override
    public byte[] getDocxBytes(int docId, int dataId, int dataType) {
        PropertyBag request = new PropertyBag(53, 1);
        request.setProperty("documentID", docId);
        request.setProperty("dataID", dataId);
        request.setProperty("dataType", dataType);

        TaskResult result = ServerConnection.sendRequest(request);

        return (byte[])result.getData();
    }

    @Override
    public byte[] loadPdf(int docId, int dataId, int dataType) {
        return getPdfBytes(docId, dataId, dataType);
    }

    @Override
    public byte[] loadDocx(int docId, int dataId, int dataType) {
        return getDocxBytes(docId, dataId, dataType);
    }
}
