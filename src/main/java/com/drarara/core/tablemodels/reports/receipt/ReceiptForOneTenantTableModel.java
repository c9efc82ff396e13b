package com.drarara.core.tablemodels.reports.receipt;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Receipts of one tenant: number, due date, account and amount (a Double). No total rows at this level; the Totals subclass adds them.
 */
@SuppressWarnings("serial")
public class ReceiptForOneTenantTableModel extends GenericTotalsTableModel {

	public ReceiptForOneTenantTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Receipt #", "Due Date", "Account", "Amount" };
	}

	@Override
	public void addTotalRows() {
	}
}
