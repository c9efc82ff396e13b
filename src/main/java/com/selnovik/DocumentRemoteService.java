package com.selnovik;

/**
 * Group 53. Full bytes (0) and thumbnail (1) take the same three identifying properties; the server
 * builds the PDF (0) and the docx (1) file of the document, which BitmapSource asks for.
 */
public class DocumentRemoteService implements DocumentService, BitmapSource {

    @Override
    public byte[] getDocumentBytes(int docId, int dataId, int dataType) {
        PropertyBag request = new PropertyBag(53, 0);
        request.setProperty("documentID", docId);
        request.setProperty("dataID", dataId);
        request.setProperty("dataType", dataType);

        TaskResult result = ServerConnection.sendRequest(request);

        return (byte[])result.getData();

    }

    @Override
    public byte[] getDocumentThumbnail(int docId, int dataId, int dataType) {
        PropertyBag request = new PropertyBag(53, 1);
        request.setProperty("documentID", docId);
        request.setProperty("dataID", dataId);
        request.setProperty("dataType", dataType);

        TaskResult result = ServerConnection.sendRequest(request);

        return (byte[])result.getData();
    }

    @Override
    public byte[] loadPdf(int docId, int dataId, int dataType) {
        return getDocumentBytes(docId, dataId, dataType);
    }

    @Override
    public byte[] loadDocx(int docId, int dataId, int dataType) {
        return getDocumentThumbnail(docId, dataId, dataType);
    }
}
