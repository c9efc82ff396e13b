package com.drarara.core.tablemodels.reports.receipt;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

/**
 * Adds one total row: the sum of the receipt amounts (Doubles in column 3), shown in every cell.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ReceiptForOneLandlordTotalsTableModel extends ReceiptForOneLandlordTableModel {

	public ReceiptForOneLandlordTotalsTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public void addTotalRows() {
		double total = 0;
		Vector data = getDataVector();
		for (int i = 0; i < data.size(); i++) {
			total += (Double) ((Vector) data.elementAt(i)).elementAt(3);
		}
		Vector totalsRow = new Vector();
		for (int i = 0; i < 4; i++)
			totalsRow.add(new Total(AmountFormatter.format(total)));
		addRow(totalsRow);
	}
}
