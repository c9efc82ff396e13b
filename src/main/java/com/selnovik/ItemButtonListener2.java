/*
 * Routes clicks from the four item buttons of InvoiceItemsPanel to the matching action by
 * comparing the event source with each button field by identity; events from any other source are
 * ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ItemButtonListener2 extends BusyGuardedActionListener {
	final InvoiceItemsPanel panel;

	public ItemButtonListener2(InvoiceItemsPanel panel, UiContext w) {
		super(w, true);
		this.panel = panel;
	}

	@Override
	public void onAction(ActionEvent event) {
		Object source = event.getSource();

		if (source == panel.getButton) {
			panel.getFromSelection();
		} else if (source == panel.removeButton) {
			panel.removeSelected();
		} else if (source == panel.editButton) {
			panel.editSelected();
		} else if (source == panel.newButton) {
			panel.createItem();
		}
	}
}
