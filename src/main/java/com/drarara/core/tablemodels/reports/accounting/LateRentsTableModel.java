/*
 * Builds a seven-column table model of late rents that includes a phone column, with one
 * grand-total row. addTotalRows sums the amount-due cell of each row from getDataVector with
 * AmountFormatter. addTotalRow appends a row whose seven cells all hold that formatted sum. An
 * empty table still gets a totals row carrying a formatted zero.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateRentsTableModel extends GenericTotalsTableModel {
	
    public LateRentsTableModel(final Object[][] data) {
        super(data);        
    }

	public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int TENANT_COLUMN = 2;                   //Tenant's name
	public static final int BUILDING_COLUMN = 3;		        //Building's name
	public static final int UNIT_COLUMN = 4;			        //Unit's name
	/**
	 * The phone cell is shown only; the totals step reads AMOUNT_DUE_COLUMN alone.
	 */
	public static final int PHONE_COLUMN = 5;                   //Phone Number
	public static final int AMOUNT_DUE_COLUMN = 6;
	public static final int EXTRA_COLUMN = 7;

	@Override
	public String[] getColumnNames() {
		return new String[] {
				"Date Due",
				"Description",
				"Tenant",
				"Building",
				"Unit",
				"Phone",
				"Amount Due"  		};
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
            // Requires a String amount cell because of this cast. Example: rents "500.00" and
            // "450.00" give 950.0.
            anAmountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN) );
		}

		addTotalRow(anAmountDueTotal);
	}

	private void addTotalRow(double anAmountDueTotal) {
		Vector aRow = new Vector();
		// Seven cells, one per header, each holding the formatted total.
		for(int cols = 0; cols < 7; cols++) 
			aRow.add(new Total(AmountFormatter.formatAmount(anAmountDueTotal)) );
		addRow(aRow);		
	}	
}
