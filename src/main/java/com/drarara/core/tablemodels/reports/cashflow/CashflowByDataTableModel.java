/*
 * Extends the cash-flow model to rows that carry a name in column 2. It inserts a subtotal row
 * before each change of name and appends one closing total row. The walk follows the current row
 * order, so rows must already be grouped by name for each subtotal to cover one group.
 */
package com.drarara.core.tablemodels.reports.cashflow;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class CashflowByDataTableModel extends CashflowTableModel {
	public final static int YEAR_COLUMN2 = 0;
	public final static int MONTH_COLUMN2 = 1;
	public final static int NAME_COLUMN = 2;
	public final static int ACCOUNT_COLUMN = 3;
	public final static int AMOUNT_COLUMN2 = 4;
	
	
	public CashflowByDataTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public void addTotalRows() {
		double total = 0;
		if (getRowCount() <= 0) return;
		
		Vector data = getDataVector();

		// The first row's name starts the running group and must be a non-null String, or the cast
		// or the equals call throws.
		String name = (String) ((Vector) data.elementAt(0)).elementAt(NAME_COLUMN);

		int offset = 0;
		for (int i = 0, n = data.size(); i < n; i++) {
			Vector vector = (Vector) data.elementAt(i + offset);

			// Amounts are read from index AMOUNT_COLUMN2 - 1, which is 3, turned to text and
			// parsed by AmountFormatter.
			double checkTotal = AmountFormatter.parse(vector.elementAt(AMOUNT_COLUMN2 - 1).toString());

			String newName = (String) vector.elementAt(NAME_COLUMN);
			if (!name.equals(newName)) {
				Vector totalsRow = new Vector();
				for (int j = 0; j < AMOUNT_COLUMN2; j++)
					totalsRow.add(new Total());
				totalsRow.setElementAt(new Total(AmountFormatter.format(total)), AMOUNT_COLUMN2 - 1);
				insertRow(i + offset++, totalsRow);

				name = newName;
				total = checkTotal;
			} else {
				total += checkTotal;
			}
		}
		createTotalRow(total);
	}
	
	@Override
	protected void createTotalRow(double total){
		Vector totalsRow = new Vector();
		for (int i = 0; i < AMOUNT_COLUMN2; i++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), AMOUNT_COLUMN2 - 1);
		addRow(totalsRow);
	}

	
}
