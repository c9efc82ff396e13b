/*
 * Handles rent roll rows across buildings, inserting a rent subtotal before each change of
 * building name. The closing total appended at the end covers only the last building. The walk
 * follows the current row order, so rows must be grouped by building. An empty table still
 * receives one zero total row.
 */
package com.drarara.core.tablemodels.reports.other;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class RentRollByBuildingTableModel extends GenericTotalsTableModel {
	/**
	 * COLUMN_COUNT sets the width of both the subtotal rows and the closing row.
	 */
	public static int COLUMN_COUNT = 8;

	public final static int BUILDING_COLUMN = 0;

	public final static int UNIT_COLUMN = 1;

	public final static int TENANT_COLUMN = 2;

	public final static int PHONE_COLUMN = 3;

	public final static int DUE_DATE_COLUMN = 4;

	public final static int SECURITY_DEPOSIT_COLUMN = 5;

	public final static int LATE_FEE_COLUMN = 6;

	public final static int RENT_COLUMN = 7;

	public RentRollByBuildingTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Building", "Unit", "Tenant", "Phone", "Due Date", 
				"Security Deposit", "Late Fee", "Rent" 
		};
	}
	
	@Override
	public void addTotalRows() {
		double total = 0;
		if (getRowCount() <= 0){
			createTotalRow(total);
			return;
		}
		
		Vector data = getDataVector();

		String name = (String) ((Vector) data.elementAt(0)).elementAt(BUILDING_COLUMN);

		int offset = 0;
		for (int i = 0, n = data.size(); i < n; i++) {
			// i + offset skips the subtotal rows already inserted above the current original row.
			Vector vector = (Vector) data.elementAt(i + offset);

			double checkTotal = AmountFormatter.parse(vector.elementAt(RENT_COLUMN).toString());

			String newName = (String) vector.elementAt(BUILDING_COLUMN);
			if (!name.equals(newName)) {
				Vector totalsRow = new Vector();
				for (int j = 0; j < COLUMN_COUNT; j++)
					totalsRow.add(new Total());
				totalsRow.setElementAt(new Total(AmountFormatter.format(total)), RENT_COLUMN);
				insertRow(i + offset++, totalsRow);

				name = newName;
				// With buildings X, X, Y and rents 100, 50, 80, a 150 subtotal goes before the Y
				// row and total restarts at 80.
				total = checkTotal;
			} else {
				total += checkTotal;
			}
		}

		createTotalRow(total);
	}

	private void createTotalRow(double total) {
		Vector totalsRow = new Vector();
		for (int i = 0; i <  COLUMN_COUNT; i++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), RENT_COLUMN);
		addRow(totalsRow);
	}


}
