/*
 * Totals rent roll rows for a single building, which have no building column, by parsing each rent
 * cell and summing. One row carrying that sum in RENT_COLUMN is appended, or a zero row when the
 * table is empty.
 */
package com.drarara.core.tablemodels.reports.other;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class RentRollForBuildingTableModel extends GenericTotalsTableModel {
	public static int COLUMN_COUNT = 7;

	public final static int UNIT_COLUMN = 0;

	public final static int TENANT_COLUMN = 1;

	public final static int PHONE_COLUMN = 2;

	public final static int DUE_DATE_COLUMN = 3;

	public final static int SECURITY_DEPOSIT_COLUMN = 4;

	public final static int LATE_FEE_COLUMN = 5;

	public final static int RENT_COLUMN = 6;

	public RentRollForBuildingTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Unit", "Tenant", "Phone", "Due Date", 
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

		for (int i = 0; i < data.size(); i++) {
			Vector vector = (Vector) data.elementAt(i);

			// The cell is turned to text first, so parse receives whatever toString yields for the
			// stored value.
			double checkTotal = AmountFormatter.parse(vector.elementAt(RENT_COLUMN).toString());
			total += checkTotal;				
		}

		createTotalRow(total);
	}
	
	protected void createTotalRow(double total){
		Vector totalsRow = new Vector();
		// The row width follows getColumnCount rather than COLUMN_COUNT, and every other cell gets
		// an empty Total.
		for (int j = 0; j < getColumnCount(); j++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), RENT_COLUMN);
		addRow(totalsRow);
	}

}
