/*
 * Builds the rows of an owner's accounting table from the Vector last handed to setEntries,
 * rebuilding them on each getRows call. Dates, amounts and category name are formatted per entry,
 * and the hidden last column gives code the AccountEntry behind a selected row.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Accounting entries of one owner. Column 0 shows the data status and the hidden column 7 holds
 * the AccountEntry itself.
 */
public class AccountingEntryListTable extends AbstractDataTable {
	protected static final int DATA_COLUMN = 7;

	public static final String[] COLUMN_NAMES =
	{ " ", "Date Due", "Date Paid", "Description", "Category", "Amount Due", "Amount Paid", "data" };

	private Vector<AccountEntry> entries = new Vector<AccountEntry>();

	public AccountingEntryListTable(AbstractDataPanel parent, UiContext context) {
		super(parent, parent.getTitle(), context);
	}

	@Override
	public void onInit() {
		// Registered by value class, so this renderer draws every Integer-valued cell.
		setRenderer(Integer.class, new DataStatusCellRenderer());
	}

	@Override
	public void onColumnsReady() {
		setColumnWidth(0, 10);
		hideColumn(DATA_COLUMN);
	}

	public void setEntries(Vector<AccountEntry> entries) {
		// The Vector is kept by reference, not copied; null is allowed and makes getRows return
		// null.
		this.entries = entries;
	}

	@Override
	public Object[][] getRows() {
		if (entries == null) {
			return (Object[][]) null;
		}
		Object[][] rows = new Object[entries.size()][];
		for (int i = 0; i < entries.size(); i++) {
			AccountEntry entry = entries.elementAt(i);
			// A null category shows as an empty string instead of failing on getName.
			rows[i] = new Object[]
			{ entry.getDataStatus(), UserSession.formatDate(entry.getDateDue()),
					UserSession.formatDate(entry.getDatePaid()), entry.getDescription(),
					entry.getCategory() == null ? "" : entry.getCategory().getName(),
					MoneyUtils.formatAmount(entry.getAmountDue()), MoneyUtils.formatAmount(entry.getAmountPaid()),
					entry };
		}
		return rows;
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}
}
