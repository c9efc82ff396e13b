/*
 * Groups basic account entry rows by the Category object in column 3 and inserts a subtotal row
 * after each run of equal categories. Subtotals use amounts parsed from the text of columns 4, 5
 * and 6 and are seven Total cells wide. The closing total comes from the inherited addTotalRow,
 * which sizes and fills its row from getColumnCount and the amount-column getters.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByCategoryTotalsBasicTableModel extends AccountEntryTotalsBasicTableModel {

    public AccountEntryByCategoryTotalsBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public void addTotalRows() {
        double amountDue = 0.0;
        double amountPaid = 0.0;
        double amountRemaining = 0.0;

        // An empty table gets only the inherited total row of zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        Category groupCategory = (Category) ((Vector) dataVector.elementAt(0)).elementAt(3);
        Category rowCategory = null;
        Vector totalRow = null;
        int mult = 0;
        // imax counts entry rows only, and i + mult steps past inserted subtotals. Example:
        // categories C, C, D with amounts due 8, 2, 4 give C, C, subtotal 10, D, closing 4.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(4).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(5).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(6).
                    toString());
            rowCategory = (Category) row.elementAt(3);

            if (!groupCategory.equals(rowCategory)) {

                totalRow = new Vector();
                for (int j = 0, jmax = 7; j < jmax; j++) {
                    totalRow.add(new Total(""));
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), 4);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), 5);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), 6);

                // The subtotal goes before the current row, which then starts the new group's
                // sums.
                insertRow(i + mult++, totalRow);

                groupCategory = rowCategory;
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
}
