package com.selnovik;

/**
 * Group 53. Full bytes (0) and thumbnail (1) take the same three identifying properties.
 */
public class DocumentRemoteService implements DocumentService {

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
}
