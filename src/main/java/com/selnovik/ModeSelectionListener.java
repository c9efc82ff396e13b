/*
 * Forwards mode combo events to switchCard only when the selection differs from the last one seen;
 * null selections are ignored, and because previousSelection starts null, the first real selection
 * switches.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ModeSelectionListener implements ActionListener {
	private Object previousSelection;
	final ContactTransferPanel panel;
	
	ModeSelectionListener(ContactTransferPanel contactTransferPanel) {
		panel = contactTransferPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object selection = ((JComboBox<?>) e.getSource()).getSelectedItem();
		if (selection == null)
			return;
		
		boolean different = !selection.equals(previousSelection);
		previousSelection = selection;
		if (different)
			panel.switchCard();
	}
}
