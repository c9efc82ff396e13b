/*
 * Completes the combo box text on key release, ignoring keys that are not letters, digits or
 * spaces, such as Backspace. The text left of the caret is matched case-insensitively as a prefix,
 * and the first matching item wins. If reading that text fails, the empty prefix matches item 0.
 */
package com.selnovik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AutoCompleteKeyListener extends KeyAdapter {
	final AutoCompleteComboBox owner;

	AutoCompleteKeyListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(final KeyEvent e) {
		char ch = e.getKeyChar();
		if (!Character.isLetterOrDigit(ch) && !Character.isSpaceChar(ch))
			return;
		owner.caretPosition = owner.textField.getCaretPosition();
		String text = "";
		try {
			text = owner.textField.getText(0, owner.caretPosition);
		} catch (Exception ex) {
			AutoCompleteComboBox.LOG.error(ex.getMessage(), ex);
		}
		int n = owner.getItemCount();
		for (int i = 0; i < n; i++) {
			String item = owner.getItemAt(i).toString();
			if (item.toLowerCase().startsWith(text.toLowerCase())) {
				owner.selectIndex(i);
				return;
			}
		}
	}
}
