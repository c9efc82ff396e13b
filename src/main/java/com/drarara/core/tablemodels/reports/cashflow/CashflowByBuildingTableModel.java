package com.drarara.core.tablemodels.reports.cashflow;

/**
 * Cashflow per building: year, month, building name and amount, with a subtotal after each run of one
 * building.
 */
@SuppressWarnings("serial")
public class CashflowByBuildingTableModel extends CashflowByDataTableModel {

	public CashflowByBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Year", "Month", "Building", "Amount" };
	}
}
