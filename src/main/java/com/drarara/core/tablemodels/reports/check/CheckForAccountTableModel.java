package com.drarara.core.tablemodels.reports.check;


/**
 * Checks of one account: date, number, payee, category, memo, amount (cents) and the check
 * itself, the columns ColumnTableCellRenderer(false, true) reads, with a total row.
 */
@SuppressWarnings("serial")
public class CheckForAccountTableModel extends CheckTableModel {

	public CheckForAccountTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Payee", "Category", "Memo", "Amount", "Check" };
	}
}
