package com.selnovik;

import java.util.List;

import com.drarara.ui.UiContext;

/**
 * Checks tab of the landlord and vendor screens: the checks written to the record, listed in an
 * EntryTableComponent, and the one picked shown in a CheckDetailTab.
 */
public class EntryContainer extends AbstractTablePanel {

	/**
	 * Assigned in createTablePanel, which the superclass constructor calls, so it keeps no
	 * initializer.
	 */
	private EntryTableComponent checksTable;

	public EntryContainer(UiContext context) {
		super(context);
	}

	public void setEntries(List<Check> checks) {
		checksTable.setChecks(checks);
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		return new CheckDetailTab(this, context);
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext context) {
		checksTable = new EntryTableComponent(this, context);
		return checksTable;
	}
}
