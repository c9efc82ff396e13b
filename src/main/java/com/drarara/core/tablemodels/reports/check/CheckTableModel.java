/*
 * Sums the long amounts of every check row and appends one total row showing that sum, or zero
 * when the table is empty. The amount column is looked up through getAmountColumnIndex, so a
 * subclass can move it without rewriting the summing or the row layout.
 */
package com.drarara.core.tablemodels.reports.check;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class CheckTableModel extends GenericTotalsTableModel {
	public final static int DATE_COLUMN = 0;
	public final static int NUMBER_COLUMN = 1;
	public final static int ACCOUNT_COLUMN = 2;

	public final static int MEMO_COLUMN = 3;
	public final static int STATUS_COLUMN = 4;
	public final static int AMOUNT_COLUMN = 5;
	public final static int DATA_ID_COLUMN = 6;

	public CheckTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Account", "Memo", "Status", "Amount" };
	}

	@Override
	public void addTotalRows() {
		long total = 0;
		if (getRowCount() <= 0) {
			createTotalRow(total);
			return;
		}
		Vector data = getDataVector();

		for (int i = 0; i < data.size(); i++) {
			Vector vector = (Vector) data.elementAt(i);
			// Each amount cell must be a Long, or the cast throws.
			total += (Long) vector.elementAt(getAmountColumnIndex());
		}

		createTotalRow(total);
	}

	protected void createTotalRow(long total) {
		Vector totalsRow = new Vector();
		for (int i = 0; i < getColumnCount(); i++)
			totalsRow.add(new Total());
		// Every other cell holds an empty Total built with the no-argument constructor.
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), getAmountColumnIndex());
		addRow(totalsRow);
	}

	protected int getAmountColumnIndex() {
		return AMOUNT_COLUMN;
	}
}
