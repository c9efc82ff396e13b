/*
 * Builds a seven-column table model of late entries with a subtotal row after each run of rows for
 * the same Tenant. addTotalRows walks the rows from getDataVector and compares Tenant objects with
 * equals. On each change it inserts the finished run's amount-due sum. addTotalRow appends the
 * last run's sum. Rows must be ordered so that each tenant's entries are adjacent.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByTenantTableModel extends AccountEntryTotalsBasicTableModel {

    public LateAccountingEntriesByTenantTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
    public static final int DESCRIPTION_COLUMN = 1;
    public static final int CATEGORY_COLUMN = 2;
    public static final int TENANT_NAME_COLUMN = 3;
    public static final int BUILDING_NAME_COLUMN = 4;
    public static final int UNIT_COLUMN = 5;
    public static final int AMOUNT_DUE_COLUMN = 6;
    public static final int EXTRA_COLUMN = 7;

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "Date Due",
                "Description",
                "Category",
                "Tenant Name",
                "Building Name",
                "Unit",
                "Amount Due"};
    }

    @Override
    public void addTotalRows() {
        double aSubTotalAmount = 0;

        //if the data is empty insert a dummy row
        if(getRowCount() <= 0) {
            // Empty data still produces one row, with a formatted zero amount.
            addTotalRow(aSubTotalAmount );
            return;       }

        int insertedRows = 0;
        final Vector data = getDataVector();
        // The cell at TENANT_NAME_COLUMN is cast to Tenant, so it must hold a Tenant object rather
        // than a name String. The first one must be non-null for equals.
        Tenant aPreviousTenant = (Tenant) ((Vector) data.elementAt(0)).elementAt(TENANT_NAME_COLUMN);

        final int size = data.size();
        for(int i = 0; i < size; i++) {

            // insertedRows offsets the read past the subtotal rows already inserted, which pushed
            // this source row down.
            Vector aRow = (Vector) data.elementAt(i + insertedRows);
            double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            final Tenant aTenant = (Tenant) aRow.elementAt(TENANT_NAME_COLUMN);

            // Example: tenants T1, T2, T2 with amounts 12, 9, 1. At i=1 a subtotal of 12 is
            // inserted at index 1. The closing row holds 10.
            if(!aPreviousTenant.equals(aTenant) ) {

                aRow = new Vector();
                for(int cols = 0; cols < 7; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                // The post-increment inserts at the pre-insert position and then counts the new
                // row for later reads.
                insertRow(i + insertedRows++, aRow);

                aPreviousTenant = aTenant;
                // The run restarts at this row's amount, because the row that revealed the change
                // belongs to the new tenant.
                aSubTotalAmount = anAmountDue;

            } else {
                aSubTotalAmount += anAmountDue;
            }

        }

        addTotalRow(aSubTotalAmount );
    }

    /**
     * Appends a seven-column row with the final run's amount at AMOUNT_DUE_COLUMN.
     */
    protected void addTotalRow(final double aTotalAmount) {
        final Vector aSubTotalRow = new Vector();
        for(int cols = 0; cols < 7; cols++) aSubTotalRow.add(new Total() );
        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }

}
