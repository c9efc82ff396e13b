/*
 * Groups the parent model's rows by the String in column 0 and inserts a subtotal row after each
 * run of equal values, plus a closing one at the end. Due, paid and remaining amounts are parsed
 * from the text of columns 5, 6 and 7. Every total row is eight Total cells, with the sums in
 * those same columns.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByBuildingForLandlordTotalsTableModel extends
        AccountEntryByBuildingForLandlordTableModel {

    public AccountEntryByBuildingForLandlordTotalsTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountDue = 0.0;
        double amountPaid = 0.0;
        double amountRemaining = 0.0;

        // An empty table still gets one eight-cell total row of formatted zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        String groupBuilding = (String) ((Vector) dataVector.elementAt(0)).elementAt(0);
        String rowBuilding = "";
        Vector totalRow = null;
        int mult = 0;
        // The loop runs over the original row count, and i + mult skips the subtotals inserted so
        // far. Example: buildings X, X, Y with amounts paid 100, 50, 30 produce X, X, subtotal
        // 150, Y, closing 30.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(5).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(6).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(7).
                    toString());
            rowBuilding = (String) row.elementAt(0);

            // A new building ends the group. The subtotal is inserted before the current row, and
            // the sums restart from its amounts.
            if (!groupBuilding.equals(rowBuilding)) {

                totalRow = new Vector();
                for (int j = 0, jmax = 8; j < jmax; j++) {
                    totalRow.add(new Total());
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), 5);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), 6);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), 7);

                insertRow(i + mult++, totalRow);

                groupBuilding = rowBuilding;
                amountDue = rowAmountDue;
                amountPaid = rowAmountPaid;
                amountRemaining = rowAmountRemaining;

            } else {
                amountDue += rowAmountDue;
                amountPaid += rowAmountPaid;
                amountRemaining += rowAmountRemaining;
            }
        }

        addTotalRow(amountDue, amountPaid, amountRemaining);
    }

    /**
     * Builds the closing row in the same eight-cell layout as the inserted subtotals and appends
     * it after every other row.
     */
    private void addTotalRow(double amountDue, double amountPaid,
            double amountRemaining) {
        Vector totalRow = new Vector();
        for (int j = 0, jmax = 8; j < jmax; j++) {
            totalRow.add(new Total());
        }
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), 5);
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), 6);
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), 7);

        addRow(totalRow);
    }
}
