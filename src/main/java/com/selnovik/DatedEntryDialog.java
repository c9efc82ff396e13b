/*
 * Entry dialog whose showDate is always true, so the form gets a Date row and the base constructor
 * sizes it 350 by 150.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

class DatedEntryDialog extends EntryDialog {
	final EntryListPanel owner;

	DatedEntryDialog(EntryListPanel owner, UiContext context) {
        super(context);
		this.owner = owner;
	}

	@Override
	public boolean showDate() {
		return true;
	}
}
