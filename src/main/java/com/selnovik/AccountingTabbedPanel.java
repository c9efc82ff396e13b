package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The accounting tab of a building, unit, vendor or landlord: a table of the owner's accounting
 * entries. The entries are edited in the accounting work area, so there is no detail card.
 */
public class AccountingTabbedPanel extends TabbedContainer {
	private AccountingTabbedTable tableTab;

	/**
	 * ownerType names the owner ("building", "unit", "vendor", "landlord"). The table's preference
	 * key already carries the work area's name, so the type is not needed to tell the tables apart.
	 */
	public AccountingTabbedPanel(UiContext context, String ownerType) {
		super(context);
	}

	public void setEntries(Vector<AccountEntry> entries) {
		setEntriesAndRefresh(entries, true);
	}

	/**
	 * With refresh false the table keeps its rows until the next refreshView.
	 */
	public void setEntriesAndRefresh(Vector<AccountEntry> entries, boolean refresh) {
		tableTab.setEntries(entries);
		showTableView(refresh);
	}

	@Override
	public boolean hasDataPanel() {
		return false;
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		return null;
	}

	@Override
	public AccountingTabbedTable createTablePanel(UiContext context) {
		tableTab = new AccountingTabbedTable(context);
		return tableTab;
	}
}
