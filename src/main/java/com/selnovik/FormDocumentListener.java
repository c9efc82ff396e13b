package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks its settings page modified when the text of a field changes.
 */
public class FormDocumentListener implements DocumentListener {

	private final Page page;

	public FormDocumentListener(Page page) {
		this.page = page;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		page.fieldChanged();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		page.fieldChanged();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		page.fieldChanged();
	}
}
