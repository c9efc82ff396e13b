package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the combo's Cut/Copy/Paste/Select All menu on the popup trigger, unless the combo has
 * disabled the menu through setEnabled.
 */
class AutoCompleteMouseListener extends MouseAdapter {
	final AutoCompleteComboBox owner;

	AutoCompleteMouseListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showMenu(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showMenu(e);
	}

	private void showMenu(MouseEvent e) {
		if (e.isPopupTrigger() && owner.popupMenu.isEnabled())
			owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
