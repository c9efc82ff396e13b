/*
 * Builds a six-column table model of late entries without a tenant column, with one grand-total
 * row. addTotalRows adds up the parsed amount-due cell of every row from getDataVector.
 * addTotalRow appends a row whose six cells all show that formatted sum. An empty table still
 * receives a totals row of formatted zeros.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesForTenantTableModel extends GenericTotalsTableModel {

    public LateAccountingEntriesForTenantTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int CATEGORY_COLUMN = 2;                //Category
	public static final int BUILDING_COLUMN = 3;                //Building
	public static final int UNIT_COLUMN = 4;                    //Unit
	/**
	 * AMOUNT_DUE_COLUMN is the last headed column; EXTRA_COLUMN lies one past the headers.
	 */
	public static final int AMOUNT_DUE_COLUMN = 5;
	public static final int EXTRA_COLUMN = 6;

	@Override
	public String[] getColumnNames() {
		return new String[] {
				"Date Due",
				"Description",
				"Category",
				"Building",
				"Unit",
				"Amount Due"   };
	}

	@Override
	public void addTotalRows() {
		double anAmountDueTotal = 0;

		//if the data is empty insert a dummy row
		if(getRowCount() <= 0) {
			addTotalRow(anAmountDueTotal);
			return;       }

		final Vector data = getDataVector();
		for(int i = 0; i < data.size(); i++) {
			final Vector aRow = (Vector) data.elementAt(i);
			// The amount cell must be a String, because of this cast. Example: "60.00" and "40.00"
			// sum to 100.0.
			anAmountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN)           );
		}

		addTotalRow(anAmountDueTotal);
	}

	private void addTotalRow(final double anAmountDueTotal) {
		final Vector aRow = new Vector();
		// Six cells, one per header, each carrying the same formatted total.
		for(int cols = 0; cols < 6; cols++) aRow.add(new Total(AmountFormatter.formatAmount(anAmountDueTotal                )) );
		addRow(aRow);
	}
}
