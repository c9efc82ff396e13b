package com.drarara.core.tablemodels.reports.securityList;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

/**
 * Security deposits: tenant, unit and address, city, state, lease start and end, deposit, with a
 * total row under the deposits (the reports print the rows above it).
 */
@SuppressWarnings("serial")
public class SecurityDepositTableModel extends GenericTotalsTableModel {

	public SecurityDepositTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Unit", "City", "State", "Start Date", "End Date", "Security Deposit" };
	}

	/** The deposit, formatted text, is the last column. */
	@Override
	public void addTotalRows() {
		int deposit = getColumnCount() - 1;
		double total = 0;
		for (int i = 0; i < getRowCount(); i++) {
			total += AmountFormatter.parseAmount(getValueAt(i, deposit).toString());
		}
		Vector<Object> totalRow = new Vector<Object>();
		for (int i = 0; i < getColumnCount(); i++) {
			totalRow.add(new Total());
		}
		totalRow.setElementAt(new Total(AmountFormatter.format(total)), deposit);
		addRow(totalRow);
	}
}
