package com.drarara.core.tablemodels.reports.invoice;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Invoices of one tenant: number, date, the property invoiced and the invoice total (a Double). No total rows at
 * this level; InvoiceForOneTenantTotalsTableModel adds them.
 */
@SuppressWarnings("serial")
public class InvoiceForOneTenantTableModel extends GenericTotalsTableModel {

	public InvoiceForOneTenantTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Invoice #", "Invoice Date", "Property", "Total Invoice Amount" };
	}

	@Override
	public void addTotalRows() {
	}
}
