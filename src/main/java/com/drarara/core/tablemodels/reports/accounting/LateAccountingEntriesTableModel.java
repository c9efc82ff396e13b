/*
 * Builds a seven-column table model of late entries across category, tenant, building and unit,
 * with a single grand-total row. addTotalRows sums the amount-due cell of every row as parsed by
 * AmountFormatter. addTotalRow appends a row repeating that formatted sum in all seven cells. On
 * empty data the appended row holds formatted zeros.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesTableModel extends GenericTotalsTableModel {

    public LateAccountingEntriesTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int CATEGORY_COLUMN = 2;                //Category
	public static final int TENANT_COLUMN = 3;                   //Tenant's name
	public static final int BUILDING_COLUMN = 4;		        //Building's name
	public static final int UNIT_COLUMN = 5;			        //Unit's name
	/**
	 * Index 6 is the last headed column; EXTRA_COLUMN, 7, has no header.
	 */
	public static final int AMOUNT_DUE_COLUMN = 6;
	public static final int EXTRA_COLUMN = 7;

	@Override
	public String[] getColumnNames() {
		return new String[] {
				"Date Due",
				"Description",
				"Category",
				"Tenant",
				"Building",
				"Unit",
				"Amount Due"  	    };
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
            // Cast to String first, so a cell of another type throws ClassCastException. Example:
            // "9.99" and "0.01" give 10.0.
            anAmountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN) );
		}

		addTotalRow(anAmountDueTotal);
	}

	private void addTotalRow(double anAmountDueTotal) {
		Vector aRow = new Vector();
		// Seven cells, matching the headers, all set to the same formatted total.
		for(int cols = 0; cols < 7; cols++)
			aRow.add(new Total(AmountFormatter.formatAmount(anAmountDueTotal)) );
		addRow(aRow);
	}

}
