/*
 * Reuses the six columns and headers of LateAccountingEntriesForBuildingTableModel but replaces
 * its totals step with per-unit subtotals. addTotalRows compares each row's unit cell with the
 * previous one. When the unit changes, it inserts the finished run's amount-due sum. addTotalRow
 * then appends the last run's sum. Rows must be ordered so that each unit's rows are adjacent.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByUnitForBuildingTotalsTableModel extends LateAccountingEntriesForBuildingTableModel {

    public LateAccountingEntriesByUnitForBuildingTotalsTableModel(final Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double aSubTotalAmount = 0;

        //if the data is empty insert a dummy row
        if(getRowCount() <= 0) {
            addTotalRow(aSubTotalAmount );
            return;       }

        int insertedRows = 0;
        Vector data = getDataVector();
        // UNIT_COLUMN and AMOUNT_DUE_COLUMN come from the parent class. The first unit cell must
        // be a non-null String for the equals comparison.
        String aPreviousUnitName = (String) ((Vector) data.elementAt(0)).elementAt(UNIT_COLUMN);

        final int size = data.size();
        for(int i = 0; i < size; i++) {
            // Skips over the subtotal rows already inserted ahead of this source row. Example:
            // units 1A, 1A, 2B with amounts 30, 30, 15. A subtotal of 60 lands at index 2, and the
            // closing row holds 15.
            Vector aRow = (Vector) data.elementAt(i + insertedRows);
            double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            final String aUnitName = (String) aRow.elementAt(UNIT_COLUMN);

            if(!aPreviousUnitName.equals(aUnitName) ) {
                aRow = new Vector();
                // Six cells, matching the parent's six headers.
                for(int cols = 0; cols < 6; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                insertRow(i + insertedRows++, aRow);

                aPreviousUnitName = aUnitName;
                aSubTotalAmount = anAmountDue;
            } else {
                aSubTotalAmount += anAmountDue;
            }
        }

        addTotalRow(aSubTotalAmount );
    }

    /**
     * This method is separate from the parent's private addTotalRow. It appends a six-column row
     * with only the amount-due cell set.
     */
    protected void addTotalRow(final double aTotalAmount) {
        final Vector aSubTotalRow = new Vector();
        for(int cols = 0; cols < 6; cols++) aSubTotalRow.add(new Total() );
        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }
}
