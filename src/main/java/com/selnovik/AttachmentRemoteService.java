/*
 * Fetches, saves and deletes attachments on the server with codes (54, n), one blocking
 * ServerConnection request per call, and casts the reply data to the return type.
 */
package com.selnovik;

import java.util.Vector;

public class AttachmentRemoteService implements AttachmentService {
    @Override
    public Vector<Attachment> getAllAttachments() {
        PropertyBag request = new PropertyBag(54, 0);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<Attachment>) result.getData();
    }

    @Override
    public Attachment saveAttachment(Attachment attachment) {
        PropertyBag request = new PropertyBag(54, 1, attachment);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Attachment)result.getData();
    }

    @Override
    public void deleteAttachment(int attachmentId) {
        PropertyBag request = new PropertyBag(54, 2, attachmentId);
        // Nothing is returned, so a failed delete shows up only through exceptions from
        // sendRequest.
        ServerConnection.sendRequest(request);
    }

    @Override
    public Attachment getAttachment(int attachmentId) {
        PropertyBag request = new PropertyBag(54, 3, attachmentId);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Attachment)result.getData();
    }

    @Override
    public byte[] getAttachmentBytes(int docId){
        // Operation 4 sends the id given as docId and gets the attachment's bytes back as the
        // reply data.
        PropertyBag request = new PropertyBag(54, 4, docId);

        TaskResult result = ServerConnection.sendRequest(request);

        return (byte[])result.getData();

    }
}
