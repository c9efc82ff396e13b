package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static DocumentDao and keeps no state.
 */
public class DocumentServiceImpl implements ServerDocumentService {

	@Override
	public Document[] getAll() {
		return DocumentDao.getAll();
	}

	@Override
	public Vector<Document> getByName(String filter) {
		return DocumentDao.getByName(filter);
	}

	@Override
	public Vector<String> getNames() {
		return DocumentDao.getNames();
	}
	
	@Override
	public Vector<Document> getAllVector() {
		return DocumentDao.getAllVector();
	}

	@Override
	public Document add(Document document) {
		return DocumentDao.add(document);
	}

	@Override
	public void delete(Document document) {
		DocumentDao.delete(document);
	}

	@Override
	public Document getById(int id) {
		return DocumentDao.getById(id);
	}

	/**
	 * Raw Vector return type, so callers must cast its elements themselves.
	 */
	@Override
	public Vector getByWorkorder(int workorderEntryId) {
		return DocumentDao.getByWorkorder(workorderEntryId);
	}

}
