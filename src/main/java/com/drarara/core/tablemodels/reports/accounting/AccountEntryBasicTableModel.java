package com.drarara.core.tablemodels.reports.accounting;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Accounting entries, one row each: dates, description, category and the three amounts. The
 * basic layout has no total rows; the Totals subclasses add them at the amount columns named
 * here.
 */
@SuppressWarnings("serial")
public class AccountEntryBasicTableModel extends GenericTotalsTableModel {

    public static final int COLUMN_DATE_DUE = 0;
    public static final int COLUMN_DATE_PAID = 1;
    public static final int COLUMN_DESCRIPTION = 2;
    public static final int COLUMN_CATEGORY = 3;
    public static final int COLUMN_AMOUNT_DUE = 4;
    public static final int COLUMN_AMOUNT_PAID = 5;
    public static final int COLUMN_AMOUNT_REMAINING = 6;

    public AccountEntryBasicTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Date Due",
                    "Date Paid",
                    "Description",
                    "Category",
                    "Amount Due",
                    "Amount Paid",
                    "Amount Remaining"};
    }

    public int getAmountDueColumn() {
        return COLUMN_AMOUNT_DUE;
    }

    public int getAmountPaidColumn() {
        return COLUMN_AMOUNT_PAID;
    }

    public int getAmountRemainingColumn() {
        return COLUMN_AMOUNT_REMAINING;
    }

    @Override
    public void addTotalRows() {
    }
}
