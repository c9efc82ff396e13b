/*
 * Holds rent roll rows for all buildings, with totals that can be switched off at construction.
 * When enabled, addTotalRows parses and sums every rent cell and appends a single total row, a
 * zero one for an empty table. Unlike the by-building model, it inserts no subtotals between
 * buildings.
 */
package com.drarara.core.tablemodels.reports.other;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class RentRollTableModel extends GenericTotalsTableModel {
	public static int COLUMN_COUNT = 8;

	public final static int BUILDING_COLUMN = 0;

	public final static int UNIT_COLUMN = 1;

	public final static int TENANT_COLUMN = 2;

	public final static int PHONE_COLUMN = 3;

	public final static int DUE_DATE_COLUMN = 4;

	public final static int SECURITY_DEPOSIT_COLUMN = 5;

	public final static int LATE_FEE_COLUMN = 6;

	public final static int RENT_COLUMN = 7;
	
	/**
	 * When false, addTotalRows returns at once and no total row is added, even for an empty table.
	 */
	private boolean totalsEnabled = true;
	
	public RentRollTableModel(Object[][] data) {
		// Totals are on by default.
		this(data, true);
	}

	public RentRollTableModel(Object[][] obj, boolean totalsEnabled) {
		super(obj);
		this.totalsEnabled = totalsEnabled;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Building", "Unit", "Tenant", "Phone", "Due Date", 
				"Security Deposit", "Late Fee", "Rent" 
		};
	}
	
	@Override
	public void addTotalRows() {
		if (totalsEnabled == false)
			return;
		
		double total = 0;
		if (getRowCount() <= 0){
			createTotalRow(total);
			return;
		}
		
		Vector data = getDataVector();

		for (int i = 0; i < data.size(); i++) {
			Vector vector = (Vector) data.elementAt(i);

			// Rent is parsed from its text form, so each cell's toString must be readable by
			// AmountFormatter.
			double checkTotal = AmountFormatter.parse(vector.elementAt(RENT_COLUMN).toString());
			total += checkTotal;				
		}

		createTotalRow(total);
	}
	
	protected void createTotalRow(double total){
		Vector totalsRow = new Vector();
		for (int i = 0; i < getColumnCount(); i++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), RENT_COLUMN);
		addRow(totalsRow);
	}

}
