package com.drarara.core.tablemodels.reports.check;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Checks of one account: date, number, payee, category, amount, memo and the check itself.
 */
@SuppressWarnings("serial")
public class CheckForAccountTableModel extends GenericTableModel {

	public CheckForAccountTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Payee", "Category", "Amount", "Memo", "Check" };
	}
}
