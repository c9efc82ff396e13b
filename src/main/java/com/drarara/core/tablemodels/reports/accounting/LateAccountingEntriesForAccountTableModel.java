/*
 * Builds a seven-column table model of late entries with a single grand-total row. addTotalRows
 * sums the amount-due cell of every row from getDataVector. addTotalRow appends that sum as a row
 * in which every cell shows the same formatted amount. An empty table gets a row of formatted
 * zeros.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesForAccountTableModel extends GenericTotalsTableModel {

    public LateAccountingEntriesForAccountTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
    public static final int DESCRIPTION_COLUMN = 1;
    /**
     * The named indices stop at 6; EXTRA_COLUMN, 7, has no header in getColumnNames.
     */
    public static final int CATEGORY_COLUMN = 2;                //Category
	public static final int TENANT_COLUMN = 3;                   //Tenant's name
	public static final int BUILDING_COLUMN = 4;		        //Building's name
	public static final int UNIT_COLUMN = 5;			        //Unit's name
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
            // The amount cell is cast to String before parsing, so a non-String cell throws
            // ClassCastException. Example: "40.00" and "2.50" give 42.5.
            anAmountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN) );
		}

		addTotalRow(anAmountDueTotal);
	}    

	/**
	 * Fills all seven cells, one per header, with the formatted total, not just the amount-due
	 * column.
	 */
	private void addTotalRow(final double anAmountDueTotal) {
		final Vector aRow = new Vector();
		for(int cols = 0; cols < 7; cols++)
			aRow.add(new Total(AmountFormatter.formatAmount(anAmountDueTotal)) );
		addRow(aRow);
	}
}
