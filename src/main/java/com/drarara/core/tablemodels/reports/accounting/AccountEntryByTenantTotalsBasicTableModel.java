/*
 * Tenant-grouped account entry report. Rows are split into runs that share the Tenant object in
 * column 10, and a subtotal row with due, paid and remaining sums is inserted after each run. The
 * column constants drive getColumnNames, getColumnCount and the amount getters. That lets the
 * inherited addTotalRow build the closing row in the same eleven-cell layout as the subtotals.
 */
package com.drarara.core.tablemodels.reports.accounting;

import com.selnovik.AmountFormatter;
import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.Total;

import java.util.Vector;

public class AccountEntryByTenantTotalsBasicTableModel extends AccountEntryTotalsBasicTableModel {

    /**
     * Indexes follow the order of getColumnNames. COLUMN_RESERVED (11) equals the number of names
     * and is returned as the column count.
     */
    public static final int COLUMN_TENANT = 0;
    public static final int COLUMN_DATE_DUE = 1;
    public static final int COLUMN_DATE_PAID = 2;
    public static final int COLUMN_BUILDING = 3;
    public static final int COLUMN_UNIT = 4;
    public static final int COLUMN_DESCRIPTION = 5;
    public static final int COLUMN_CATEGORY = 6;
    public static final int COLUMN_AMOUNT_DUE = 7;
    public static final int COLUMN_AMOUNT_PAID = 8;
    public static final int COLUMN_AMOUNT_REMAINING = 9;
    public static final int COLUMN_TENANT_OBJECT = 10;
    public static final int COLUMN_RESERVED = 11;

    public AccountEntryByTenantTotalsBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Tenant",
                    "Date Due",
                    "Date Paid",
                    "Building",
                    "Unit",
                    "Description",
                    "Category",
                    "Amount Due",
                    "Amount Paid",
                    "Amount Remaining",
                    "Tenant Object"};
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

        // Even an empty table shows one total row, with zeros.
        if (getRowCount() <= 0) {
            addTotalRow(amountDue, amountPaid, amountRemaining);
            return;
        }

        Vector dataVector = getDataVector();
        Vector row = null;
        double rowAmountDue = 0.0;
        double rowAmountPaid = 0.0;
        double rowAmountRemaining = 0.0;
        // Groups are found by comparing adjacent rows with Tenant.equals, so this relies on
        // calculateTotals sorting rows first. A tenant in two separate runs gets two subtotals.
        Tenant groupTenant = (Tenant) ((Vector) dataVector.elementAt(0)).elementAt(COLUMN_TENANT_OBJECT);
        Tenant rowTenant = null;
        Vector totalRow = null;
        int mult = 0;
        // The loop bound is the entry row count taken before any insert. i + mult maps entry row i
        // past the mult subtotals already inserted.
        for (int i = 0, imax = dataVector.size(); i < imax; i++) {
            row = (Vector) dataVector.elementAt(i + mult);
            rowAmountDue = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_DUE).toString());
            rowAmountPaid = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_PAID).toString());
            rowAmountRemaining = AmountFormatter.parseAmount(row.elementAt(COLUMN_AMOUNT_REMAINING).
                    toString());
            rowTenant = (Tenant) row.elementAt(COLUMN_TENANT_OBJECT);

            // On a tenant change, the old group's sums are written into a new row and the sums
            // restart from the current row. Example: tenants P, Q, Q with amounts remaining 15, 5,
            // 10 give P, subtotal 15, Q, Q, closing 15.
            if (!groupTenant.equals(rowTenant)) {

                totalRow = new Vector();
                for (int j = 0; j < COLUMN_RESERVED; j++) {
                    totalRow.add(new Total(""));
                }
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountDue)), COLUMN_AMOUNT_DUE);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountPaid)), COLUMN_AMOUNT_PAID);
                totalRow.setElementAt(new Total(AmountFormatter.formatAmount(amountRemaining)), COLUMN_AMOUNT_REMAINING);

                insertRow(i + mult++, totalRow);

                groupTenant = rowTenant;
                amountDue = rowAmountDue;
                amountPaid = rowAmountPaid;
                amountRemaining = rowAmountRemaining;
            } else {
                amountDue += rowAmountDue;
                amountPaid += rowAmountPaid;
                amountRemaining += rowAmountRemaining;
            }
        }

        // The last group never meets a change of tenant, so its sums are appended here.
        addTotalRow(amountDue, amountPaid, amountRemaining);
    }
}
