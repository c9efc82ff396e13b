package com.selnovik;

import java.util.Vector;

/**
 * Declares row data as Vectors of String arrays for tenants, landlords, contacts and vendors, each
 * with or without email, plus rows filtered on a column.
 */
public interface ReportRows {

    public Vector<String[]> getTenantRowsWithEmail();
    public Vector<String[]> getTenantRows();
    public Vector<String[]> getLandlordRowsWithEmail();
    public Vector<String[]> getLandlordRows();
    public Vector<String[]> getContactRowsWithEmail();
    public Vector<String[]> getContactRows();
    public Vector<String[]> getVendorRowsWithEmail();
    public Vector<String[]> getVendorRows();
    public Vector<String[]> getFilteredRows(boolean useFilter, int column);


}
