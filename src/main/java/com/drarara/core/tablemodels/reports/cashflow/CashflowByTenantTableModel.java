package com.drarara.core.tablemodels.reports.cashflow;

/**
 * Cashflow per tenant: year, month, tenant name and amount, with a subtotal after each run of one
 * tenant.
 */
@SuppressWarnings("serial")
public class CashflowByTenantTableModel extends CashflowByDataTableModel {

	public CashflowByTenantTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Year", "Month", "Tenant", "Amount" };
	}
}
