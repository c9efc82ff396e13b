/*
 * Adds nine row queries to ReportRows: a with-email form and a plain form for each of tenants,
 * landlords, contacts and vendors, plus one query filtered by a flag and an int.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Report summaries as rows of String arrays.
 */
public interface ReportQueries extends ReportRows {
    Vector<String[]> getTenantRowsWithEmail();

    Vector<String[]> getTenantRows();

    Vector<String[]> getLandlordRowsWithEmail();

    Vector<String[]> getLandlordRows();

    Vector<String[]> getContactRowsWithEmail();

    Vector<String[]> getContactRows();

    Vector<String[]> getVendorRowsWithEmail();

    Vector<String[]> getVendorRows();

    Vector<String[]> getFilteredRows(boolean starred, int grouping);
}
