/*
 * Item entry dialog that lays out the date row. The override returns a constant and reads no
 * field, so it answers correctly even when called from ItemEntryDialog's constructor.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

class NewItemEntryDialog extends ItemEntryDialog {
	final InvoiceItemsPanel itemsPanel;

	NewItemEntryDialog(InvoiceItemsPanel itemsPanel, UiContext w) {
		super(w);
		this.itemsPanel = itemsPanel;
	}

	@Override
	public boolean isDateVisible() {
		return (true);
	}
}
