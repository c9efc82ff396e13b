/*
 * Extends the invoice model to sum the Double in TOTAL_AMOUNT_COLUMN of every row. It appends a
 * row whose COLUMN_COUNT cells each show that formatted sum, or zero for an empty table.
 */
package com.drarara.core.tablemodels.reports.invoice;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class InvoiceTotalsTableModel extends InvoiceTableModel {

	public InvoiceTotalsTableModel(Object[][] obj) {
		super(obj);
	}
	
	@Override
	public void addTotalRows() {
		double total = 0;
		if (getRowCount() <= 0) {
			createTotalRow(total);
			return;
		}
		
		Vector data = getDataVector();

		for (int i = 0; i < data.size(); i++) {
			Vector vector = (Vector) data.elementAt(i);
			// Rows built by toRowData store this cell as a Double, which the cast relies on.
			total += (Double) vector.elementAt(TOTAL_AMOUNT_COLUMN);
		}

		createTotalRow(total);
	}

	private void createTotalRow(double total) {
		Vector totalsRow = new Vector();
		for (int i = 0; i < COLUMN_COUNT; i++)
			totalsRow.add(new Total(AmountFormatter.format(total)));
		addRow(totalsRow);
	}
}
