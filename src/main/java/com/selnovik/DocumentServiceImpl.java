/*
 * Exposes ContactDetails records for ServerDocumentService through TagStore2. It covers whole-set
 * reads as an array or a Vector, a name filter, the list of names, saving and removing one record,
 * lookup by id, and the records tied to a workorder entry id.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static TagStore2 and keeps no state.
 */
public class DocumentServiceImpl implements ServerDocumentService {

	@Override
	public ContactDetails[] getAll() {
		return TagStore2.getTagArray();
	}

	@Override
	public Vector<ContactDetails> getByName(String filter) {
		return TagStore2.findTagsByName(filter);
	}

	@Override
	public Vector<String> getNames() {
		return TagStore2.getTagNames();
	}
	
	@Override
	public Vector<ContactDetails> getAllVector() {
		return TagStore2.getTags();
	}

	@Override
	public ContactDetails add(ContactDetails document) {
		return TagStore2.saveTag(document);
	}

	@Override
	public void delete(ContactDetails document) {
		TagStore2.removeTag(document);
	}

	@Override
	public ContactDetails getById(int id) {
		return TagStore2.getTag(id);
	}

	/**
	 * The Vector is raw, so callers get whatever element type TagStore2.getTagsForTransaction puts
	 * in it.
	 */
	@Override
	public Vector getByWorkorder(int workorderEntryId) {
		return TagStore2.getTagsForTransaction(workorderEntryId);
	}

}
