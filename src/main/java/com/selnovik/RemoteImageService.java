/*
 * Reaches Image2 document data on the server. Each method builds a PropertyBag with first number
 * 16 and its own second number, sends it through ServerConnection.sendRequest and reads the
 * TaskResult. Lookups return the reply's cast value, the two byte methods return raw byte arrays,
 * and the two boolean deletes report isSuccess. Methods taking an Image2 pass the whole object,
 * either as the payload or as the property named image.
 */
package com.selnovik;

import java.util.Vector;

public class RemoteImageService implements DocumentRepository {

	@Override
	public Vector<com.drarara.core.data.Image2> getDocumentsByBuilding(int imageID) {
		PropertyBag bag = new PropertyBag(16, 0, imageID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Image2>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Image2> getDocumentsByTenant(int type) {
		PropertyBag bag = new PropertyBag(16, 1, type);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Image2>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Image2> getDocumentsByUnit(int archived) {
		PropertyBag bag = new PropertyBag(16, 2, archived);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Image2>) returnBag.getValue();
	}

	@Override
	public void deleteBuildingDocuments(int imageID) {
		PropertyBag bag = new PropertyBag(16, 3, imageID);
		 // The three deletes return nothing, so the caller cannot see whether the server
		 // acted.
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public void deleteTenantDocuments(int imageID) {
		PropertyBag bag = new PropertyBag(16, 4, imageID);
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public void deleteUnitDocuments(int imageID) {
		PropertyBag bag = new PropertyBag(16, 5, imageID);
		 ServerConnection.sendRequest(bag);
	}

	@Override
	public byte[] getDocumentBytes(com.drarara.core.data.Image2 image) {
		// Full bytes and thumbnail bytes use separate requests that differ only in the second
		// number, 7 here and 6 in getDocumentThumbnail, so those two numbers must not be swapped.
		PropertyBag bag = new PropertyBag(16, 7, image);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		// The byte[] cast is checked at once, and a null value comes back as null.
		return (byte[]) returnBag.getValue();
	}

	@Override
	public byte[] getDocumentThumbnail(com.drarara.core.data.Image2 image) {
		PropertyBag bag = new PropertyBag(16, 6, image);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (byte[]) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Image2> getDocumentsByOwner(int count, int start) {
		PropertyBag bag = new PropertyBag(16, 8);
		bag.setProperty("dataID", count);
		bag.setProperty("dataType", start);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Image2>) returnBag.getValue();
	}

	@Override
	public boolean deleteDocument(com.drarara.core.data.Image2 image) {
		PropertyBag bag = new PropertyBag(16, 9);
		bag.setProperty("image", image);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		// Unlike the int-keyed deletes above, this one passes the reply's isSuccess flag back to
		// the caller.
		return returnBag.isSuccess();
	}

	@Override
	public boolean deleteDocumentById(int imageID) {
		PropertyBag bag = new PropertyBag(16, 10, imageID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return returnBag.isSuccess();
	}

	@Override
	public com.drarara.core.data.Image2 saveDocument(com.drarara.core.data.Image2 image) {
		PropertyBag bag = new PropertyBag(16, 11);
		// saveDocument returns the Image2 from the reply, not the argument.
		bag.setProperty("image", image);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (com.drarara.core.data.Image2) returnBag.getValue();
	}
}
