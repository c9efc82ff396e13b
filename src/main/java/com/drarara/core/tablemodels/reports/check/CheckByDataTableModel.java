/*
 * Groups check rows by the integer in DATA_ID_COLUMN, inserting a subtotal row before each change
 * of id and a closing row for the last group. An empty table still gets a single zero total.
 * Amounts are summed as long values and formatted only when createTotalRow builds a row, which the
 * caller then inserts or appends.
 */
package com.drarara.core.tablemodels.reports.check;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class CheckByDataTableModel extends GenericTotalsTableModel {
	public final static int DATE_COLUMN = 0;
	public final static int NUMBER_COLUMN = 1;
	public final static int ACCOUNT_COLUMN = 2;

	public final static int NAME_COLUMN = 3;
	public final static int MEMO_COLUMN = 4;
	public final static int STATUS_COLUMN = 5;
	public final static int AMOUNT_COLUMN = 6;
	public final static int DATA_ID_COLUMN = 7;
	public final static int TOTAL_COLUMN = 8;

	public CheckByDataTableModel(Object[][] obj) {
		super(obj);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Number", "Account", "Name", "Memo", "Status", "Amount", "DataID"};
	}

	@Override
	public void addTotalRows() {
		long total = 0;
		if (getRowCount() <= 0) {
			addRow(createTotalRow(total));
			return;
		}		
		Vector data = getDataVector();

		// DATA_ID_COLUMN must hold Integer values and AMOUNT_COLUMN Long values, or the casts
		// throw.
		int dataId = (Integer) ((Vector) data.elementAt(0)).elementAt(DATA_ID_COLUMN);
		int offset = 0;

		for (int i = 0, n = data.size(); i < n; i++) {
			Vector vector = (Vector) data.elementAt(i + offset);
			long checkTotal = (Long) vector.elementAt(AMOUNT_COLUMN);

			int newDataId = (Integer) vector.elementAt(DATA_ID_COLUMN);
			if (dataId != newDataId) {
				insertRow(i + offset++, createTotalRow(total));

				dataId = newDataId;
				total = checkTotal;
			} else {
				total += checkTotal;
			}
		}

		addRow(createTotalRow(total));
	}
	
	
	protected Vector<Total> createTotalRow(long total) {
		Vector totalsRow = new Vector();
		// The row has as many cells as getColumnCount reports, and only the amount cell holds the
		// formatted total.
		for (int j = 0; j < getColumnCount(); j++)
			totalsRow.add(new Total());
		totalsRow.setElementAt(new Total(AmountFormatter.format(total)), AMOUNT_COLUMN);
		return totalsRow;
	}
}
