/*
 * Marks its SaveCancelPanel dirty on any insert, removal or attribute change in a document it
 * listens to; the flag stays set until save, cancel or clearDirty resets it.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DirtyDocumentListener implements DocumentListener {
	
	final SaveCancelPanel owner;
	
	public DirtyDocumentListener(SaveCancelPanel owner) {
		this.owner = owner;
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		this.owner.markDirty();
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		this.owner.markDirty();
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		this.owner.markDirty();
	}
}
