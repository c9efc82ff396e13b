/*
 * Builds a seven-column table model of late entries, grouped by building. addTotalRows walks the
 * rows from getDataVector and compares each building name with the one before it. When the name
 * changes, it inserts a row carrying the finished run's amount-due sum. addTotalRow then appends a
 * row for the final run. Rows with the same building must sit next to each other, because runs are
 * detected only between neighbours.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByBuildingForLandlordTotalsTableModel extends GenericTotalsTableModel {

    public static final int DATE_DUE_COLUMN = 0;
    public static final int UNIT_COLUMN = 1;
    public static final int BUILDING_COLUMN = 2;
    public static final int DESCRIPTION_COLUMN = 3;
    public static final int CATEGORY_COLUMN = 4;
    public static final int TENANT_COLUMN = 5;
    public static final int AMOUNT_DUE_COLUMN = 6;
    public static final int EXTRA_COLUMN = 7;

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "Date Due",
                "Unit",
                "Building",
                "Description",
                "Category",
                "Tenant",
                "Amount Due"};
    }

    public LateAccountingEntriesByBuildingForLandlordTotalsTableModel(Object[][] data) {
        super(data);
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
            return;       }

        insertedRows = 0;
        data = getDataVector();

        // Seeds the comparison from the first row. The building cell must be a non-null String,
        // because it is cast and then has equals called on it.
        aPreviousBuildingName = (String) ((Vector) data.elementAt(0)).elementAt(BUILDING_COLUMN);

        size = data.size();
        for(int i = 0; i < size; i++) {

            // The read index moves past each subtotal already inserted, because every insertion
            // pushes the remaining source rows one place down.
            aRow = (Vector) data.elementAt(i + insertedRows);
            double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            aBuildingName = (String) aRow.elementAt(BUILDING_COLUMN);

            // Example: buildings North, South, South with amounts 20, 4, 6. At i=1 a subtotal of
            // 20 is inserted at index 1. The South rows then sum to 10, which addTotalRow appends.
            if(!aPreviousBuildingName.equals(aBuildingName) ) {
                aRow = new Vector();
                // Seven cells, one per header; only the amount-due column receives a value.
                for(int cols = 0; cols < 7; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                insertRow(i + insertedRows++, aRow);

                aPreviousBuildingName = aBuildingName;
                // Restarts the sum with the current row's amount, because the row that triggered
                // the change belongs to the new run.
                aSubTotalAmount = anAmountDue;
            } else {
                aSubTotalAmount += anAmountDue;
            }
        }

        addTotalRow(aSubTotalAmount );
    }

    /**
     * Appends the row for the last run only. Its seven cells match the header count, and the
     * amount sits at AMOUNT_DUE_COLUMN.
     */
    protected void addTotalRow(double aTotalAmount ) {
        Vector aSubTotalRow;

        aSubTotalRow = new Vector();
        for(int cols = 0; cols < 7; cols++) aSubTotalRow.add(new Total() );
        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }
}
