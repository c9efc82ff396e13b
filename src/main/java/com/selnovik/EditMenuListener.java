/*
 * Runs the context-menu command on the owner's text field by matching the action command, which is
 * the menu item's label, against Copy, Cut, Paste and Select All; any other command does nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMenuListener implements ActionListener {
	final AutoCompleteComboBox owner;

	EditMenuListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("Copy".equals(e.getActionCommand())) {
			owner.textField.copy();
		} else if ("Cut".equals(e.getActionCommand())) {
			owner.textField.cut();
		} else if ("Paste".equals(e.getActionCommand())) {
			owner.textField.paste();
		} else if ("Select All".equals(e.getActionCommand())) {
			owner.textField.selectAll();
		}
	}
}
