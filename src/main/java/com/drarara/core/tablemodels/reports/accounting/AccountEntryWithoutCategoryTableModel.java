/*
 * Builds a six-column accounting table model. Its totals step appends one row holding the sums of
 * the amount-due, amount-paid and amount-remaining columns over every data row. addTotalRows reads
 * each row from getDataVector, parses the three amount cells with AmountFormatter, and passes the
 * sums to addTotalsRow. addTotalsRow formats them into Total cells and appends the row with
 * addRow. An empty table still gets a totals row, filled with formatted zeros.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryWithoutCategoryTableModel extends GenericTotalsTableModel {

    public AccountEntryWithoutCategoryTableModel(Object[][] data) {
        super(data);
    }

    /**
     * Indexes into each row Vector. The first six follow the order of getColumnNames, and
     * EXTRA_COLUMN is the first index past the named headers.
     */
    public static final int DATE_DUE_COLUMN = 0;
    public static final int DATE_PAID_COLUMN = 1;
    public static final int DESCRIPTION_COLUMN = 2;
    public static final int AMOUNT_DUE_COLUMN = 3;
    public static final int AMOUNT_PAID_COLUMN = 4;
    public static final int AMOUNT_REMAINING_COLUMN = 5;
    public static final int EXTRA_COLUMN = 6;

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "Date Due",
                "Date Paid",
                "Description",
                "Amount Due",
                "Amount Paid",
                "Amount Remaining"};
    }

    @Override
    public void addTotalRows() {
        Vector data;
        Vector aRow;
        double amountPaidTotal = 0;
        double amountDueTotal = 0;
        double amountRemainingTotal = 0;

        //if the data is empty insert a dummy row
        if(getRowCount() <= 0) {
            addTotalsRow(amountPaidTotal, amountDueTotal, amountRemainingTotal);
            return;      }

        data = getDataVector();
        for(int i = 0; i < data.size(); i++) {
            aRow = (Vector) data.elementAt(i);
            // Each amount cell is cast to String before parsing, so a cell holding any other type
            // throws ClassCastException. Example: paid cells "10.00" and "5.50" give an
            // amountPaidTotal of 15.5.
            amountPaidTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_PAID_COLUMN) );
            amountDueTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_DUE_COLUMN) );
            amountRemainingTotal += AmountFormatter.parseAmount((String) aRow.elementAt(AMOUNT_REMAINING_COLUMN) );
        }

        addTotalsRow(amountPaidTotal, amountDueTotal, amountRemainingTotal);
    }

    /**
     * The parameter order is paid, due, remaining, which is not the column order, so each sum is
     * placed by its column constant rather than by its position.
     */
    private void addTotalsRow(double amountPaidTotal, double amountDueTotal, double amountRemainingTotal) {
        Vector aRow;
        aRow = new Vector();

        // Six cells, one per header; the columns with no sum keep a no-argument Total.
        for(int cols = 0; cols < 6; cols++) {
            aRow.add(new Total() );
        }

        aRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaidTotal)), AMOUNT_PAID_COLUMN);
        aRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDueTotal)), AMOUNT_DUE_COLUMN);
        aRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemainingTotal)), AMOUNT_REMAINING_COLUMN);
        addRow(aRow);
    }

}
