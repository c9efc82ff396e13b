/*
 * Sums the Double in column 3 of every tenant invoice row and appends one row whose four cells
 * each show that formatted sum. An empty table gets zero.
 */
package com.drarara.core.tablemodels.reports.invoice;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class InvoiceForOneTenantTotalsTableModel extends InvoiceForOneTenantTableModel {

	public InvoiceForOneTenantTotalsTableModel(Object[][] obj) {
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
			total += (Double) vector.elementAt(3);
		}

		createTotalRow(total);
	}

	private void createTotalRow(double total) {
		Vector totalsRow = new Vector();
		// The same formatted total fills all four cells, not just one column.
		for (int i = 0; i < 4; i++)
			totalsRow.add(new Total(AmountFormatter.format(total)));
		addRow(totalsRow);
	}
}
