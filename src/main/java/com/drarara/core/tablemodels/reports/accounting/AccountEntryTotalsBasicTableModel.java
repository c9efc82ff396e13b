/*
 * Appends one grand total row to the basic account entry table, summing due, paid and remaining
 * amounts over every row. Subclasses supply the amount column indexes and the column count through
 * overridable getters. Both the summing loop and addTotalRow use those getters.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryTotalsBasicTableModel extends AccountEntryBasicTableModel {

    public AccountEntryTotalsBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountDue = 0.0;
        double amountPaid = 0.0;
        double amountRemaining = 0.0;

        // An empty table gets one row of formatted zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;

        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i);

            amountDue += AmountFormatter.parseAmount(row.elementAt(getAmountDueColumn()).
                    toString());

            String strAmountPaid = row.elementAt(getAmountPaidColumn()).toString();
            // Cells reading NSF are left out of the paid and remaining sums; the due column has no
            // such check. Example: paid 40, NSF, 60 sum to 100.
            if (!"NSF".equals(strAmountPaid)) {
                amountPaid += AmountFormatter.parseAmount(strAmountPaid);
            }

            String strAmountRemaining = row.elementAt(getAmountRemainingColumn()).toString();
            if (!"NSF".equals(strAmountRemaining)) {
                amountRemaining += AmountFormatter.parseAmount(strAmountRemaining);
            }
        }
        addTotalRow(amountDue, amountPaid, amountRemaining);
    }

    /**
     * Sizes the row from getColumnCount and places the sums at the overriding class's amount
     * columns. The grouped subclasses call it for their closing row.
     */
    protected void addTotalRow(double amountDue, double amountPaid, double amountRemaining) {
        Vector totalRow = new Vector();
        for (int j = 0, jmax = getColumnCount(); j < jmax; j++) {
            totalRow.add(new Total());
        }
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), getAmountDueColumn());
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), getAmountPaidColumn());
        totalRow.setElementAt(new Total(AmountFormatter.formatAmount(
                amountRemaining)), getAmountRemainingColumn());

        addRow(totalRow);
    }
}
