package com.drarara.core.tablemodels.reports.cashflow;

/**
 * Cashflow per unit: year, month, unit name and amount, with a subtotal after each run of one
 * unit.
 */
@SuppressWarnings("serial")
public class CashflowByUnitForBuildingTableModel extends CashflowByDataTableModel {

	public CashflowByUnitForBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Year", "Month", "Unit", "Amount" };
	}
}
