/*
 * Splits the parent unit-for-building rows into runs that share the String in column 0 and inserts
 * a subtotal row after each run, plus a closing row after the last. Due, paid and remaining
 * amounts are parsed from the text in columns 5, 6 and 7. Every total row is eight Total cells,
 * with the sums in those columns.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByUnitForBuildingTotalsTableModel extends AccountEntryByUnitForBuildingTableModel {

    public AccountEntryByUnitForBuildingTotalsTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountDue = 0.0;
        double amountPaid = 0.0;
        double amountRemaining = 0.0;

        // An empty table still gets one total row holding formatted zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        String groupUnit = (String) ((Vector) dataVector.elementAt(0)).elementAt(0); // set group to first block value
        String rowUnit = "";
        Vector totalRow = null;
        int mult = 0;                       // keep track of added "total" rows
        // imax is the entry row count before inserts. Each inserted subtotal shifts later rows by
        // one, which i + mult undoes. Example: units 1A, 1A, 2B with amounts due 300, 300, 250
        // give 1A, 1A, subtotal 600, 2B, closing 250.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(5).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(6).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(7).
                    toString());
            rowUnit = (String) row.elementAt(0);

            // Only a change from the previous row's unit closes a group, so rows must already be
            // ordered by unit.
            if (!groupUnit.equals(rowUnit)) {
                // add total row
                totalRow = new Vector();
                for (int j = 0, jmax = 8; j < jmax; j++) {
                    totalRow.add(new Total());
                }

                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), 5);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), 6);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), 7);

                insertRow(i + mult++, totalRow);

                groupUnit = rowUnit;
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
     * Protected, so subclasses can call it. It appends a row in the same eight-cell layout after
     * all other rows.
     */
    protected void addTotalRow(double amountDue, double amountPaid,
            double amountRemaining) {

        Vector totalRow = new Vector();
        for (int j = 0, jmax = 8; j < jmax; j++) {
            totalRow.add(new Total());
        }

        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), 5);
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), 6);
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(
                amountRemaining)), 7);

        addRow(totalRow);
    }
}
