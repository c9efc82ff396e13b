package com.drarara.core.tablemodels.reports.check;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * All checks: date, number, account, payee, category, amount, memo and the check itself.
 */
@SuppressWarnings("serial")
public class CheckForAllTableModel extends GenericTableModel {

	public CheckForAllTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Account", "Payee", "Category", "Amount", "Memo", "Check" };
	}
}
