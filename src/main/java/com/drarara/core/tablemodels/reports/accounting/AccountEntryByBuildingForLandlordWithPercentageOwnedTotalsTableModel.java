/*
 * Splits the landlord percentage-owned report into building groups. A subtotal row is inserted
 * after each run of rows with the same String in COLUMN_BUILDING, and a closing row follows the
 * last run. Paid and adjusted amounts are read as Double cells rather than parsed text, so entry
 * rows must hold Double values there. Total rows are COLUMN_RESERVED Total cells, with only the
 * two sums filled.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel extends
        AccountEntryForLandlordWithPercentageOwnedTableModel {

    public AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel(
            Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountPaid = 0.0;
        double adjustedAmount = 0.0;

        // Without rows, a single total row of formatted zeros is appended.
        if (getRowCount() <= 0) {
            addTotalRow(amountPaid, adjustedAmount);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountPaid = 0.0;
        double rowAdjustedAmount = 0.0;
        String groupBuilding = (String) ((Vector) dataVector.elementAt(0)).elementAt(COLUMN_BUILDING);
        String rowBuilding = "";
        Vector totalRow = null;
        int mult = 0;
        // imax fixes the entry row count, and i + mult skips the subtotals inserted so far.
        // Example: buildings X, Y, Y with amounts paid 40, 10, 15 give X, subtotal 40, Y, Y,
        // closing 25.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountPaid = ((Double) row.elementAt(COLUMN_AMOUNT_PAID)).doubleValue();
            rowAdjustedAmount = ((Double) row.elementAt(COLUMN_ADJUSTED_AMOUNT)).doubleValue();
            rowBuilding = (String) row.elementAt(COLUMN_BUILDING);

            // A change of building writes the old group's sums before the current row, and the
            // sums restart from this row.
            if (!groupBuilding.equals(rowBuilding)) {

                totalRow = new Vector();
                for (int j = 0, jmax = COLUMN_RESERVED; j < jmax; j++) {
                    totalRow.add(new Total());
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(
                        adjustedAmount)), COLUMN_ADJUSTED_AMOUNT);

                insertRow(i + mult++, totalRow);

                groupBuilding = rowBuilding;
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
     * Appends the closing total with the same layout as the inserted subtotals: empty Total cells
     * except the paid and adjusted columns.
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
