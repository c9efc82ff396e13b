package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks a preference page as changed when the text of one of its fields changes.
 */
public class PreferenceDocumentListener implements DocumentListener {

	private final PreferenceEditPanel page;

	public PreferenceDocumentListener(PreferenceEditPanel page) {
		this.page = page;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		page.setDirty(true);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		page.setDirty(true);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		page.setDirty(true);
	}
}
