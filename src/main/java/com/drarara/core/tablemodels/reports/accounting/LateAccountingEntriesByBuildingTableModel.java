/*
 * Builds a seven-column table model of late entries with a subtotal row after each run of rows
 * sharing a building name. addTotalRows reads rows through getDataVector and tracks the previous
 * building. On each change it inserts a subtotal at the current position. addTotalRow closes the
 * table with the sum of the final run. Input must be ordered so that each building's rows are
 * adjacent.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByBuildingTableModel extends AccountEntryTotalsBasicTableModel {

    public LateAccountingEntriesByBuildingTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
    public static final int UNIT_COLUMN = 1;
    public static final int DESCRIPTION_COLUMN = 2;
    public static final int CATEGORY_COLUMN = 3;
    public static final int TENANT_NAME_COLUMN = 4;
    public static final int BUILDING_NAME_COLUMN = 5;
    public static final int AMOUNT_DUE_COLUMN = 6;
    public static final int EXTRA_COLUMN = 7;

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "Date Due",
                "Unit",
                "Description",
                "Category",
                "Tenant Name",
                "Building Name",
                "Amount Due"};
    }

    @Override
    public void addTotalRows() {
        double aSubTotalAmount = 0;
        Vector aRow, data;
        int insertedRows, size;
        String aBuildingName,
               aPreviousBuildingName;

        //if the data is empty insert a dummy row
        if(getRowCount() <= 0) {
            addTotalRow(aSubTotalAmount );
            return;
        }

        insertedRows = 0;
        data = getDataVector();
        // The building name of the first row starts the comparison. It must be a non-null String,
        // because equals is called on it.
        aPreviousBuildingName = (String) ((Vector) data.elementAt(0)).elementAt(BUILDING_NAME_COLUMN);

        // The loop bound is the row count before any insertion, so each source row is read exactly
        // once.
        size = data.size();
        for(int i = 0; i < size; i++) {

            // Each earlier insertion shifts the remaining rows down, so insertedRows is added to
            // reach the intended source row. Example: buildings X, Y, Y with amounts 8, 3, 2. The
            // subtotal 8 is inserted at index 1, and the Y row at source index 2 is then read at
            // index 3.
            aRow = (Vector) data.elementAt(i + insertedRows);
            final double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            aBuildingName = (String) aRow.elementAt(BUILDING_NAME_COLUMN);

            if(!aPreviousBuildingName.equals(aBuildingName) ) {
                aRow = new Vector();
                for(int cols = 0; cols < 7; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                // Inserts before the first row of the new building, then advances the offset for
                // the rows after it.
                insertRow(i + insertedRows++, aRow);

                aPreviousBuildingName = aBuildingName;
                // The new run is seeded with this row's amount, because the loop moves on without
                // reading the row again.
                aSubTotalAmount = anAmountDue;
            } else {
                aSubTotalAmount += anAmountDue;
            }
        }

        // Only the final run's sum is appended here; earlier runs already have their inserted
        // rows.
        addTotalRow(aSubTotalAmount );
    }

    protected void addTotalRow(double aTotalAmount ) {
        Vector aSubTotalRow;

        aSubTotalRow = new Vector();
        for(int cols = 0; cols < 7; cols++) aSubTotalRow.add(new Total() );
        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }
}
