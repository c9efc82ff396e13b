/*
 * Holds year, month and amount rows and adds totals by walking them in order. Whenever the value
 * in column 0 changes, a subtotal row is inserted before the new group. After the walk,
 * createTotalRow appends one last row, which subclasses override to match their own columns.
 */
package com.drarara.core.tablemodels.reports.cashflow;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class CashflowTableModel extends GenericTotalsTableModel {
	public final static int YEAR_COLUMN = 0;
	public final static int MONTH_COLUMN = 1;
	public final static int AMOUNT_COLUMN = 2;
	
	public final static int COLUMN_COUNT  = 3;

	public CashflowTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { 
				"Year", 
				"Month", 
				"Amount"
 };
	}

	@Override
	public void addTotalRows() {
		double total = 0;
		if (getRowCount() <= 0) return;
		
		Vector data = getDataVector();

		String name = (String) ((Vector) data.elementAt(0)).elementAt(0);

		int offset = 0;
		// n is fixed before any insert, so each original row is visited once. offset counts the
		// subtotal rows inserted so far, and i + offset finds the original row after it has
		// shifted down.
		for (int i = 0, n = data.size(); i < n; i++) {
			Vector vector = (Vector) data.elementAt(i + offset);

			double checkTotal = AmountFormatter.parse(vector.elementAt(AMOUNT_COLUMN).toString());

			String newName = (String) vector.elementAt(0);
			if (!name.equals(newName)) {
				Vector totalsRow = new Vector();
				for (int j = 0; j < COLUMN_COUNT; j++)
					totalsRow.add(new Total());
				// With keys A, A, B and amounts 10, 20, 5, a row showing 30 is inserted before the
				// B row. The closing row shows 5, because total restarts at each new group.
				totalsRow.setElementAt(new Total(AmountFormatter.format(total)), AMOUNT_COLUMN);
				insertRow(i + offset++, totalsRow);

				name = newName;
				total = checkTotal;
			} else {
				total += checkTotal;
			}
		}
		createTotalRow(total);
	}
	
	protected void createTotalRow(double total){
		Vector totalsRow = new Vector();
		for (int i = 0; i < COLUMN_COUNT; i++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), AMOUNT_COLUMN);
		addRow(totalsRow);
	}

}
