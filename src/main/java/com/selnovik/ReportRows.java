package com.selnovik;

import java.util.Vector;

/**
 * Rows are String arrays; getFilteredRows takes a filter switch and a column.
 */
public interface ReportRows {

    public Vector<String[]> getRows1();
    public Vector<String[]> getTenantRows();
    public Vector<String[]> getRows3();
    public Vector<String[]> getLandlordRows();
    public Vector<String[]> getRows5();
    public Vector<String[]> getContactRows();
    public Vector<String[]> getRows7();
    public Vector<String[]> getVendorRows();
    public Vector<String[]> getFilteredRows(boolean useFilter, int column);


}
