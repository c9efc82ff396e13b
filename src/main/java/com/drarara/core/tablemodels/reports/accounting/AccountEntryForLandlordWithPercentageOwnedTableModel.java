/*
 * Landlord report model with a paid amount and an adjusted amount per entry. addTotalRows appends
 * a single grand total row summing those two columns over every entry row. Amount cells are read
 * as Double values, and the total row has COLUMN_RESERVED Total cells with only the two sums set.
 * Subclasses reuse the column constants for their grouped totals.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryForLandlordWithPercentageOwnedTableModel extends GenericTotalsTableModel {

    /**
     * COLUMN_RESERVED (7) equals the number of column names and sizes total rows.
     */
    public static final int COLUMN_DATE_PAID = 0;
    public static final int COLUMN_DESCRIPTION = 1;
    public static final int COLUMN_CATEGORY = 2;
    public static final int COLUMN_BUILDING = 3;
    public static final int COLUMN_AMOUNT_PAID = 4;
    public static final int COLUMN_PERCENT_OWNED = 5;
    public static final int COLUMN_ADJUSTED_AMOUNT = 6;
    public static final int COLUMN_RESERVED = 7;

    public AccountEntryForLandlordWithPercentageOwnedTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Date Paid",
                    "Description",
                    "Category",
                    "Building",
                    "Amount Paid",
                    "% Owned",
                    "Adjusted Amount"};
    }

    @Override
    public void addTotalRows() {
        double amountPaid = 0.0;
        double adjustedAmount = 0.0;

        // With no rows, one total row of formatted zeros is still added.
        if (getRowCount() <= 0) {
            addTotalRow(amountPaid, adjustedAmount);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;

        // calculateTotals removes earlier total rows first, so each cell cast here belongs to an
        // entry row. Example: paid 100 and 50 with adjusted 50 and 25 give totals 150 and 75.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i);

            amountPaid += ((Double) row.elementAt(COLUMN_AMOUNT_PAID)).doubleValue();
            adjustedAmount += ((Double) row.elementAt(COLUMN_ADJUSTED_AMOUNT)).doubleValue();
        }

        addTotalRow(amountPaid, adjustedAmount);
    }

    private void addTotalRow(double amountPaid, double adjustedAmount) {
        Vector totalRow = new Vector();
        for (int j = 0, jmax = COLUMN_RESERVED; j < jmax; j++) {
            totalRow.add(new Total());
        }
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(adjustedAmount)), COLUMN_ADJUSTED_AMOUNT);

        addRow(totalRow);
    }
}
