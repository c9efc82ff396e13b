/*
 * Builds a seven-column table model of late entries with a subtotal row after each run of rows
 * whose Category cell is equal. addTotalRows walks the rows from getDataVector and compares
 * Category objects with equals. When the category changes, it inserts the finished run's
 * amount-due sum with insertRow. addTotalRow appends the final run's sum. Rows must be ordered so
 * that equal categories are adjacent.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByCategoryTableModel extends AccountEntryTotalsBasicTableModel {

    public LateAccountingEntriesByCategoryTableModel(final Object[][] data) {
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
            addTotalRow(aSubTotalAmount );
            return;       }

        int insertedRows = 0;
        final Vector data = getDataVector();
        // The category cell holds a Category object, not a String. It is cast, and the first one
        // must be non-null because equals is called on it.
        Category aPreviousCategory = (Category) ((Vector) data.elementAt(0)).elementAt(CATEGORY_COLUMN);

        // The bound is fixed before inserting, so the subtotal rows added during the loop are
        // never read as data.
        final int size = data.size();
        for(int i = 0; i < size; i++) {

            // Reading at i + insertedRows skips the subtotals already inserted above this source
            // row.
            Vector aRow = (Vector) data.elementAt(i + insertedRows);
            double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            final Category aCategory = (Category) aRow.elementAt(CATEGORY_COLUMN);

            // Runs break wherever Category.equals returns false. Example: categories Rent, Rent,
            // Fees with amounts 100, 50, 25. A subtotal of 150 is inserted at index 2, and the
            // closing row holds 25.
            if(!aPreviousCategory.equals(aCategory) ) {
                aRow = new Vector();
                for(int cols = 0; cols < 7; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                // The subtotal goes in at the current source position, just before the first row
                // of the new category.
                insertRow(i + insertedRows++, aRow);

                aPreviousCategory = aCategory;
                // Starts the new run from this row's amount, because the row is not visited again.
                aSubTotalAmount = anAmountDue;
            } else {
                aSubTotalAmount += anAmountDue;
            }
        }

        addTotalRow(aSubTotalAmount );
    }

    /**
     * Appends one seven-column row with the amount only in AMOUNT_DUE_COLUMN.
     */
    protected void addTotalRow(final double aTotalAmount) {
        final Vector aSubTotalRow = new Vector();
        for(int cols = 0; cols < 7; cols++) aSubTotalRow.add(new Total() );
        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }
}
