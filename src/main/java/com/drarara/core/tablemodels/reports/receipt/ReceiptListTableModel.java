package com.drarara.core.tablemodels.reports.receipt;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Receipts: number, due date, paid date, date and amount (a Double). No total rows at this level; the Totals subclass adds them.
 */
@SuppressWarnings("serial")
public class ReceiptListTableModel extends GenericTotalsTableModel {

	public ReceiptListTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Receipt #", "Due Date", "Paid Date", "Receipt Date", "Amount" };
	}

	@Override
	public void addTotalRows() {
	}
}
