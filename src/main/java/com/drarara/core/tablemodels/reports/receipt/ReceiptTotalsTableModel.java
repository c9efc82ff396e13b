package com.drarara.core.tablemodels.reports.receipt;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

/**
 * Adds one total row: the sum of the receipt amounts (Doubles in column 4), shown in every cell.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ReceiptTotalsTableModel extends ReceiptListTableModel {

	public ReceiptTotalsTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public void addTotalRows() {
		double total = 0;
		Vector data = getDataVector();
		for (int i = 0; i < data.size(); i++) {
			total += (Double) ((Vector) data.elementAt(i)).elementAt(4);
		}
		Vector totalsRow = new Vector();
		for (int i = 0; i < 5; i++)
			totalsRow.add(new Total(AmountFormatter.format(total)));
		addRow(totalsRow);
	}
}
