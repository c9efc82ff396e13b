/*
 * Builds a six-column table model of late entries with no category column and a single grand-total
 * row. addTotalRows sums the amount-due text of every row through AmountFormatter. addTotalRow
 * appends that sum as a row of six identical Total cells. With no rows, the totals row shows a
 * formatted zero.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesForCategoryTableModel extends GenericTotalsTableModel {

    public LateAccountingEntriesForCategoryTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	/**
	 * The tenant, building and unit cells are named text columns; only AMOUNT_DUE_COLUMN is read
	 * by the totals step.
	 */
	public static final int TENANT_COLUMN = 2;                   //Tenant's name
	public static final int BUILDING_COLUMN = 3;		        //Building's name
	public static final int UNIT_COLUMN = 4;			        //Unit's name
	public static final int AMOUNT_DUE_COLUMN = 5;
	public static final int EXTRA_COLUMN = 6;

	@Override
	public String[] getColumnNames() {
		return new String[] {
				"Date Due",
				"Description",
				"Tenant",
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
            // A non-String amount cell throws ClassCastException at this cast. Example: "15.00",
            // "5.00", "1.25" sum to 21.25.
            anAmountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN) );
		}

		addTotalRow(anAmountDueTotal);
	}

	private void addTotalRow(final double anAmountDueTotal) {
		final Vector aRow = new Vector();
		// Writes the formatted total into each of the six cells, not only the amount-due column.
		for(int cols = 0; cols < 6; cols++)
			aRow.add(new Total(AmountFormatter.formatAmount(anAmountDueTotal                )) );
		addRow(aRow);
	}
}
