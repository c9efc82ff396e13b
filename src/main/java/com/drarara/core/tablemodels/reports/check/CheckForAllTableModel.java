package com.drarara.core.tablemodels.reports.check;


/**
 * All checks: date, number, account, payee, category, memo, amount (cents) and the check itself,
 * the columns ColumnTableCellRenderer(true, true) reads, with a total row.
 */
@SuppressWarnings("serial")
public class CheckForAllTableModel extends CheckTableModel {

	public CheckForAllTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Account", "Payee", "Category", "Memo", "Amount", "Check" };
	}

	@Override
	protected int getAmountColumnIndex() {
		return 6;
	}
}
