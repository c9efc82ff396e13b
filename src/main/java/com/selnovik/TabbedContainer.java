package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * AbstractTablePanel under the name the record controllers use: a table card and a detail card.
 */
public abstract class TabbedContainer extends AbstractTablePanel {

	public TabbedContainer(UiContext context) {
		super(context);
	}

	/**
	 * Copies the edits of the open record into it (the detail card's reload); nothing happens
	 * while the table is shown.
	 */
	public void commitData() {
		refreshData();
	}

	public void commitChanges() {
		commitData();
	}
}
