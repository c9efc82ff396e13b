/*
 * Builds an eight-column table model of late entries. It inserts a subtotal row after each run of
 * consecutive rows that share an account, then appends a closing row. addTotalRows walks the
 * original rows once and sums the amount due per run. It uses insertRow for each finished run and
 * addTotalRow for the last one. Rows must already be ordered by account, because an account that
 * reappears later, not next to its earlier rows, starts a new run.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class LateAccountingEntriesByAccountTableModel extends AccountEntryTotalsBasicTableModel {

    public LateAccountingEntriesByAccountTableModel(final Object[][] data) {
        super(data);
    }

    public static final int DATE_DUE_COLUMN = 0;
    public static final int DESCRIPTION_COLUMN = 1;
    public static final int CATEGORY_COLUMN = 2;
    public static final int ACCOUNT_COLUMN = 3;
    public static final int TENANT_NAME_COLUMN = 4;
    public static final int BUILDING_NAME_COLUMN = 5;
    public static final int UNIT_COLUMN = 6;
    public static final int AMOUNT_DUE_COLUMN = 7;
    public static final int EXTRA_COLUMN = 8;

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "Date Due",
                "Description",
                "Category",
                "Account",
                "Tenant Name",
                "Building Name",
                "Unit",
                "Amount Due"};
    }

    @Override
    public void addTotalRows() {
        double aSubTotalAmount = 0;
        Vector aRow, data;
        int insertedRows, size;
        String anAccount,
               aPreviousAccount;

        //if the data is empty insert a dummy row
        if(getRowCount() <= 0) {
            addTotalRow(aSubTotalAmount );
            return;       }

        insertedRows = 0;
        data = getDataVector();
        // The first row's account seeds the comparison. It must be non-null, because equals is
        // called on it.
        aPreviousAccount = (String) ((Vector) data.elementAt(0)).elementAt(ACCOUNT_COLUMN);

        // size is captured before the loop, so subtotal rows inserted along the way do not
        // lengthen the walk over the source rows.
        size = data.size();
        for(int i = 0; i < size; i++) {

            // Adding insertedRows skips the subtotal rows already inserted ahead of the current
            // source row. Example: accounts A, A, B with amounts 10, 5, 7. At i=2 the B row is
            // read, a subtotal of 15 goes in at index 2, and the closing row then holds 7.
            aRow = (Vector) data.elementAt(i + insertedRows);
            double anAmountDue = AmountFormatter.parseAmount(aRow.elementAt(AMOUNT_DUE_COLUMN).toString() );
            anAccount = (String) aRow.elementAt(ACCOUNT_COLUMN);

            if(!aPreviousAccount.equals(anAccount) ) {
                aRow = new Vector();
                for(int cols = 0; cols < 8; cols++) aRow.add(new Total() );
                aRow.setElementAt(new Total(AmountFormatter.formatAmount(aSubTotalAmount )), AMOUNT_DUE_COLUMN);
                // The post-increment inserts at the current source position, so the subtotal lands
                // just before the first row of the new account. The counter then covers it for
                // later rows.
                insertRow(i + insertedRows++, aRow);

                aPreviousAccount = anAccount;
                // The new run starts from this row's amount rather than zero, because this row is
                // not read again.
                aSubTotalAmount = anAmountDue;
            } else {
                aSubTotalAmount += anAmountDue;
            }
        }

        // This holds only the last run's sum, not a total over all accounts. On empty data it
        // holds a formatted zero.
        addTotalRow(aSubTotalAmount );
    }

    protected void addTotalRow(double aTotalAmount ) {
        Vector aSubTotalRow;

        aSubTotalRow = new Vector();

        for(int cols = 0; cols < 8; cols++)
            aSubTotalRow.add(new Total() );

        aSubTotalRow.setElementAt(new Total(AmountFormatter.formatAmount(aTotalAmount )), AMOUNT_DUE_COLUMN);
        addRow(aSubTotalRow );
    }

}
