/*
 * Wraps prepared invoice rows in the report table model and names its four columns, whose
 * positions the COL_ constants give.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * The invoice list as InvoiceListPrint.xml prints it: one row per invoice.
 */
public class ResultTableModel extends GenericTableModel {
    public static final int COL_NUMBER = 0;
    public static final int COL_DATE = 1;
    public static final int COL_TENANT = 2;
    public static final int COL_TOTAL = 3;

    public ResultTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        // Header order follows the COL_ indexes, e.g. COL_TOTAL 3 names the fourth header.
        return new String[] { "Invoice #", "Invoice Date", "Tenant", "Total Invoice Amount" };
    }
}
