/*
 * Vendor-grouped account entry report. It inserts a due, paid and remaining subtotal after each
 * run of rows sharing the Vendor object in column 8, and appends a closing total after the last
 * run. The constants set the nine-column layout returned by getColumnCount and the amount getters,
 * which the inherited addTotalRow uses for the closing row. addTotalRows inserts into the same
 * vector it walks.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.Vendor;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByVendorTotalsBasicTableModel extends AccountEntryTotalsBasicTableModel {

    /**
     * Indexes match the order of getColumnNames. COLUMN_RESERVED (9) is one past column 8 and
     * serves as the column count.
     */
    public static final int COLUMN_VENDOR = 0;
    public static final int COLUMN_DATE_DUE = 1;
    public static final int COLUMN_DATE_PAID = 2;
    public static final int COLUMN_DESCRIPTION = 3;
    public static final int COLUMN_CATEGORY = 4;
    public static final int COLUMN_AMOUNT_DUE = 5;
    public static final int COLUMN_AMOUNT_PAID = 6;
    public static final int COLUMN_AMOUNT_REMAINING = 7;
    public static final int COLUMN_VENDOR_OBJECT = 8;
    public static final int COLUMN_RESERVED = 9;

    public AccountEntryByVendorTotalsBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Vendor",
                    "Date Due",
                    "Date Paid",
                    "Description",
                    "Category",
                    "Amount Due",
                    "Amount Paid",
                    "Amount Remaining",
                    "Vendor Object"};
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

        // No rows still yields one total row of formatted zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        // The first row's vendor opens the first group. Grouping compares only neighbouring rows
        // with equals.
        Vendor groupVendor = (Vendor) ((Vector) dataVector.elementAt(0)).elementAt(COLUMN_VENDOR_OBJECT);
        Vendor rowVendor = null;
        Vector totalRow = null;
        int mult = 0;
        // Entry row i is found at i + mult, since mult subtotals have been inserted before it.
        // imax excludes them.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_DUE).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_PAID).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_REMAINING).
                    toString());
            rowVendor = (Vendor) row.elementAt(COLUMN_VENDOR_OBJECT);

            // A vendor change closes the group. Example: vendors V, V, W, W with amounts paid 20,
            // 30, 5, 5 give V, V, subtotal 50, W, W, closing 10.
            if (!groupVendor.equals(rowVendor)) {

                totalRow = new Vector();
                for (int j = 0; j < COLUMN_RESERVED; j++) {
                    totalRow.add(new Total(""));
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), COLUMN_AMOUNT_DUE);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), COLUMN_AMOUNT_REMAINING);

                // Inserting before the current row and then raising mult keeps the next read on
                // the next entry row. The sums restart from the current row.
                insertRow(i + mult++, totalRow);
                groupVendor = rowVendor;
                amountDue = rowAmountDue;
                amountPaid = rowAmountPaid;
                amountRemaining = rowAmountRemaining;

            } else {
                amountDue += rowAmountDue;
                amountPaid += rowAmountPaid;
                amountRemaining += rowAmountRemaining;
            }
        }

        // Closes the last vendor group, which has no following change to trigger a subtotal.
        addTotalRow(amountDue, amountPaid, amountRemaining);
    }
}
