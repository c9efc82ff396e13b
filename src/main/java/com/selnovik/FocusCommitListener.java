package com.selnovik;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Re-applies the field text when focus is lost.
 */
class FocusCommitListener implements FocusListener {
	// Re-applies the field text when focus is lost
	final SpecialCodeField field ;
	FocusCommitListener(SpecialCodeField aField) {
		this.field = aField;
	}

	@Override // FocusListener
	public void focusGained(FocusEvent e) {
	}

	@Override // FocusListener
	public void focusLost(FocusEvent e) {
		// While "N" or "NS" is shown, getText yields lastValid, so losing focus replaces the code
		// with that value.
		String t = field.getText();
		field.setText(t);
	}
}
