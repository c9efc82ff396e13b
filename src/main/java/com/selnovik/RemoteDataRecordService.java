/*
 * Reads and changes Appliance records through the server. Each method wraps its input in a
 * PropertyBag with first number 14 and its own operation number, then sends it via
 * ServerConnection.sendRequest. Lookups cast the reply's value, while save, delete and archive
 * discard the TaskResult.
 */
package com.selnovik;

import java.util.Vector;

public class RemoteDataRecordService implements AttachmentRepository {

	@Override
	public Vector<com.drarara.core.data.Appliance> getAttachmentsByParent(int parentID) {
		PropertyBag bag = new PropertyBag(14, 0, parentID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Appliance>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Appliance> getAllAttachments() {
		PropertyBag bag = new PropertyBag(14, 1);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Appliance>) returnBag.getValue();
	}

	@Override
	public void saveAttachments(Vector<com.drarara.core.data.Appliance> attachments) {
		// The whole Vector is the payload of one request, so all attachments go together instead
		// of one call per item.
		PropertyBag bag = new PropertyBag(14, 2, attachments);
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public void deleteAttachment(int attachmentID) {
		PropertyBag bag = new PropertyBag(14, 3, attachmentID);
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public void archiveAttachment(int attachmentID) {
		PropertyBag bag = new PropertyBag(14, 4, attachmentID);
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public com.drarara.core.data.Appliance getAttachmentById(int attachmentID) {
		PropertyBag bag = new PropertyBag(14, 5, attachmentID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (com.drarara.core.data.Appliance) returnBag.getValue();
	}

}
