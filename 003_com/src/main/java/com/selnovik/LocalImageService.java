package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * The desktop's document calls: the same calls RemoteImageService sends to the server, made on the
 * embedded database through DocumentOperations.
 */
public class LocalImageService implements DocumentRepository {

	@Override
	public Vector<Image2> getDocumentsByParent(int id) {
		return DocumentOperations.getDocumentsByBuilding(id);
	}

	@Override
	public Vector<Image2> getDocumentsByType(int type) {
		return DocumentOperations.getDocumentsByUnit(type);
	}

	@Override
	public Vector<Image2> getDocumentsByStatus(int status) {
		return DocumentOperations.getDocumentsByTenant(status);
	}

	@Override
	public void archiveDocument(int doc_id) {
		DocumentOperations.deleteDocument(doc_id);
	}

	@Override
	public void restoreDocument(int doc_id) {
		DocumentOperations.deleteDocumentData(doc_id);
	}

	@Override
	public void purgeDocument(int doc_id) {
		DocumentOperations.deleteDocumentType(doc_id);
	}

	@Override
	public byte[] getDocumentThumbnail(Image2 doc) {
		return DocumentOperations.getDocumentContent(doc);
	}

	@Override
	public byte[] getDocumentBytes(Image2 image) {
		return DocumentOperations.getDocumentPreview(image);
	}

	@Override
	public Vector<Image2> getDocumentsRange(int startRow, int endRow) {
		return DocumentOperations.getDocumentsByRange(startRow, endRow);
	}

	@Override
	public boolean isDocumentValid(Image2 image) {
		return DocumentOperations.saveDocument(image);
	}

	@Override
	public boolean isDocumentArchived(int id) {
		return DocumentOperations.removeDocument(id);
	}

	@Override
	public Image2 saveDocument(Image2 image) {
		return DocumentOperations.updateDocument(image);
	}
}
