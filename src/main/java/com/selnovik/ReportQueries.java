package com.selnovik;

import java.util.Vector;

/**
 * Report summaries as rows of String arrays.
 */
public interface ReportQueries extends ReportRows {
    Vector<String[]> getRows1();

    Vector<String[]> getTenantRows();

    Vector<String[]> getRows3();

    Vector<String[]> getLandlordRows();

    Vector<String[]> getRows5();

    Vector<String[]> getContactRows();

    Vector<String[]> getRows7();

    Vector<String[]> getVendorRows();

    Vector<String[]> getFilteredRows(boolean starred, int grouping);
}
