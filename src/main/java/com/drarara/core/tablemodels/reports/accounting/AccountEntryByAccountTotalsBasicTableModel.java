/*
 * Account entry report that groups rows by payee and inserts a subtotal row after each run of rows
 * with the same payee, plus one after the last run. The column constants fix the layout returned
 * by getColumnCount and the amount getters, and the inherited addTotalRow uses them for the
 * closing row. addTotalRows inserts into the same vector it walks. It expects calculateTotals to
 * have removed old totals and sorted rows first.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.accountdata.Payee;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByAccountTotalsBasicTableModel extends AccountEntryTotalsBasicTableModel {

    /**
     * Column indexes shared by getColumnNames, the amount getters and addTotalRows. The Payee sits
     * in column 8, and COLUMN_RESERVED (9) is the column count, one past the last index.
     */
    public static final int COLUMN_ACCOUNT = 0;
    public static final int COLUMN_DATE_DUE = 1;
    public static final int COLUMN_DATE_PAID = 2;
    public static final int COLUMN_DESCRIPTION = 3;
    public static final int COLUMN_CATEGORY = 4;
    public static final int COLUMN_AMOUNT_DUE = 5;
    public static final int COLUMN_AMOUNT_PAID = 6;
    public static final int COLUMN_AMOUNT_REMAINING = 7;
    public static final int COLUMN_ACCOUNT_OBJECT = 8;
    public static final int COLUMN_RESERVED = 9;

    public AccountEntryByAccountTotalsBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Account",
                    "Date Due",
                    "Date Paid",
                    "Description",
                    "Category",
                    "Amount Due",
                    "Amount Paid",
                    "Amount Remaining",
                    "Account Object"};
    }

    @Override
    public int getColumnCount() {
        return COLUMN_RESERVED;
    }

    @Override
    public int getAmountDueColumn() {
        return COLUMN_AMOUNT_DUE;
    }

    @Override
    public int getAmountPaidColumn() {
        return COLUMN_AMOUNT_PAID;
    }

    @Override
    public int getAmountRemainingColumn() {
        return COLUMN_AMOUNT_REMAINING;
    }

    @Override
    public void addTotalRows() {
        double amountDue = 0.0;
        double amountPaid = 0.0;
        double amountRemaining = 0.0;

        // With no rows, one total row of formatted zeros is still appended.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        // The first row's payee opens the first group. Only neighbouring rows are compared with
        // equals, so a payee in two separate runs gets two subtotals.
        Payee groupPayee = (Payee) ((Vector) dataVector.elementAt(0)).elementAt(COLUMN_ACCOUNT_OBJECT);
        Payee rowPayee = null;
        Vector totalRow = null;
        int mult = 0;
        // imax is fixed before any insert, so it counts only entry rows. mult counts the subtotals
        // inserted so far, so entry row i is found at i + mult.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_DUE).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_PAID).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_REMAINING).
                    toString());
            rowPayee = (Payee) row.elementAt(COLUMN_ACCOUNT_OBJECT);

            // A different payee closes the group. Its sums go into a new row, and the sums restart
            // from this row's amounts. Example: payees A, A, B with amounts due 10, 20, 5 give A,
            // A, subtotal 30, B, closing 5.
            if (!groupPayee.equals(rowPayee)) {

                totalRow = new Vector();
                for (int j = 0; j < COLUMN_RESERVED; j++) {
                    totalRow.add(new Total(""));
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), COLUMN_AMOUNT_DUE);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), COLUMN_AMOUNT_REMAINING);

                // Inserting at i + mult puts the subtotal just before the current row, then mult
                // grows so the next read lands on the next entry row.
                insertRow(i + mult++, totalRow);

                groupPayee = rowPayee;
                amountDue = rowAmountDue;
                amountPaid = rowAmountPaid;
                amountRemaining = rowAmountRemaining;

            } else {
                amountDue += rowAmountDue;
                amountPaid += rowAmountPaid;
                amountRemaining += rowAmountRemaining;
            }
        }

        // The last group meets no following payee change, so its sums are appended here.
        addTotalRow(amountDue, amountPaid, amountRemaining);
    }
}
