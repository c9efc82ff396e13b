/*
 * Marks its owner dirty on text inserts and removals unless the mode is MODE_SUPPRESSED, which
 * setMode switches. A null owner is ignored, and attribute-change events raise a RuntimeException.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextChangeListener implements DocumentListener {
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SUPPRESSED = 1;
	ReceiptEditPanel owner;
	private int mode = MODE_DEFAULT;

	public TextChangeListener(ReceiptEditPanel owner) {
		this.owner = owner;
	}

	public void setMode(int m) {
		mode = m;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		throw new RuntimeException("Error, please call support");
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		// Any mode value other than MODE_SUPPRESSED, not just MODE_DEFAULT, lets the change
		// through.
		if (mode == MODE_SUPPRESSED) {
			return;
		}

		if (this.owner != null) {
			this.owner.markDirty();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if (mode == MODE_SUPPRESSED) {
			return;
		}
		if (this.owner != null) {
			this.owner.markDirty();
		}
	}

	public void setOwner(ReceiptEditPanel owner) {
		this.owner = owner;
	}
}
