package com.drarara.core.tablemodels.reports.invoice;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Invoices of one landlord: number, date, the recipient and the invoice total (a Double). No total rows at
 * this level; InvoiceForOneLandlordTotalsTableModel adds them.
 */
@SuppressWarnings("serial")
public class InvoiceForOneLandlordTableModel extends GenericTotalsTableModel {

	public InvoiceForOneLandlordTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Invoice #", "Invoice Date", "Recipient", "Total Invoice Amount" };
	}

	@Override
	public void addTotalRows() {
	}
}
