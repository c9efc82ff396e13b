/*
 * Splits the landlord percentage-owned report into category groups, comparing the Category objects
 * in COLUMN_CATEGORY with equals. A subtotal row of paid and adjusted sums is inserted after each
 * run of equal categories, and a closing row follows the last one. Amounts are read as Double
 * cells, so entry rows must carry Double values there.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel
        extends AccountEntryForLandlordWithPercentageOwnedTableModel{

    public AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel(
            Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountPaid = 0.0;
        double adjustedAmount = 0.0;

        // An empty table still receives one total row of zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountPaid, adjustedAmount);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountPaid = 0.0;
        double rowAdjustedAmount = 0.0;
        // The first row's category opens the first group. Only adjacent rows are compared, so a
        // category that appears in two separate runs gets two subtotals.
        Category groupCategory = (Category) ((Vector) dataVector.elementAt(0)).elementAt(COLUMN_CATEGORY);
        Category rowCategory = null;
        Vector totalRow = null;
        int mult = 0;
        // Entry row i sits at i + mult once mult subtotals have been inserted ahead of it.
        // Example: categories R, R, T with adjusted amounts 12.5, 7.5, 3 give R, R, subtotal 20,
        // T, closing 3.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountPaid = ((Double) row.elementAt(COLUMN_AMOUNT_PAID)).doubleValue();
            rowAdjustedAmount = ((Double) row.elementAt(COLUMN_ADJUSTED_AMOUNT)).doubleValue();
            rowCategory = (Category) row.elementAt(COLUMN_CATEGORY);

            if (!groupCategory.equals(rowCategory)) {

                totalRow = new Vector();
                for (int j = 0, jmax = COLUMN_RESERVED; j < jmax; j++) {
                    totalRow.add(new Total());
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(
                        adjustedAmount)), COLUMN_ADJUSTED_AMOUNT);

                insertRow(i + mult++, totalRow);

                groupCategory = rowCategory;
                amountPaid = rowAmountPaid;
                adjustedAmount = rowAdjustedAmount;
            } else {
                amountPaid += rowAmountPaid;
                adjustedAmount += rowAdjustedAmount;
            }
        }

        addTotalRow(amountPaid, adjustedAmount);
    }

    /**
     * Builds the closing row in the same seven-cell layout as the inserted subtotals and appends
     * it at the end.
     */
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
