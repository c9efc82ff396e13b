/*
 * Sends clicks from an EntryListPanel's four buttons to its select, delete, edit and add actions,
 * matching the event source by identity against the panel's button fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class EntryButtonListener extends ActionHandler {
	final EntryListPanel owner;

	public EntryButtonListener(EntryListPanel owner, UiContext context) {
        super(context, true);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent ae) {
		Object source = ae.getSource();
		if (source == owner.getButton) {
			owner.selectEntry();
		} else if (source == owner.removeButton) {
			owner.deleteEntry();
		} else if (source == owner.editButton) {
			owner.editEntry();
		} else if (source == owner.newButton) {
			owner.addEntry();
		}
	}
}
