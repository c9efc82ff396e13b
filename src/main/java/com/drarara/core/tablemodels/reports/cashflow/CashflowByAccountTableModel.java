package com.drarara.core.tablemodels.reports.cashflow;

/**
 * Cashflow per account: year, month, account name and amount, with a subtotal after each run of one
 * account.
 */
@SuppressWarnings("serial")
public class CashflowByAccountTableModel extends CashflowByDataTableModel {

	public CashflowByAccountTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Year", "Month", "Account", "Amount" };
	}
}
