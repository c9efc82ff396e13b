/*
 * Read-only table card listing an owner's accounting entries, with the new, view and delete
 * buttons turned off.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The table card of AccountingTabbedPanel. It only lists the entries, so it shows no buttons.
 */
public class AccountingTabbedTable extends AbstractDataPanel {
	private AccountingEntryListTable table;

	public AccountingTabbedTable(UiContext context) {
		super("AccountingTabbedTable", context);
	}

	@Override
	public AbstractDataTable createTable(UiContext context) {
		table = new AccountingEntryListTable(this, context);
		return table;
	}

	/**
	 * Passes straight to the table made in createTable, so that method must have run before
	 * entries are set.
	 */
	public void setEntries(Vector<AccountEntry> entries) {
		table.setEntries(entries);
	}

	@Override
	public boolean showNewButton() {
		return false;
	}

	@Override
	public boolean showViewButton() {
		return false;
	}

	@Override
	public boolean showDeleteButton() {
		return false;
	}
}
