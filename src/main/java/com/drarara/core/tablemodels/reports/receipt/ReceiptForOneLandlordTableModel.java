package com.drarara.core.tablemodels.reports.receipt;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Receipts of one landlord: number, due date, tenant and amount (a Double). No total rows at this level; the Totals subclass adds them.
 */
@SuppressWarnings("serial")
public class ReceiptForOneLandlordTableModel extends GenericTotalsTableModel {

	public ReceiptForOneLandlordTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Receipt #", "Due Date", "Tenant", "Amount" };
	}

	@Override
	public void addTotalRows() {
	}
}
