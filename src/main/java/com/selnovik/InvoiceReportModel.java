/*
 * Flattens invoices into report rows for ReportTable, one row of COLUMN_COUNT cells per invoice.
 * buildRows fills each row in three passes: invoice details and logo, the tenant address, then the
 * sender address chosen by fillFromSelectedAddress. The index constants fix the column order and
 * must stay aligned with getColumnNames, which gives one name per index from 0 to 17.
 */
package com.selnovik;

import com.drarara.core.data.Address;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceReportModel extends ReportTable {
    private static Logger logger = LoggerFactory.getLogger(InvoiceReportModel.class);
    /**
     * Column indices into each row; COLUMN_COUNT is one past the last index and sizes every row
     * array.
     */
    public static final int INVOICE_NUMBER = 0;
    public static final int INVOICE_DATE = 1;
    public static final int INVOICE_START_DATE = 2;
    public static final int INVOICE_END_DATE = 3;
    public static final int TOTAL_AMOUNT = 4;
    public static final int PAYMENTS = 5;
    public static final int LOGO = 6;
    public static final int TENANT_NAME = 7;
    public static final int TENANT_ADDRESS = 8;
    public static final int TENANT_CITY_STATE = 9;
    public static final int TENANT_COUNTRY = 10;
    public static final int TENANT_ZIP = 11;
    public static final int FROM_NAME = 12;
    public static final int FROM_ADDRESS = 13;
    public static final int FROM_CITY_STATE = 14;
    public static final int FROM_COUNTRY = 15;
    public static final int FROM_ZIP = 16;
    public static final int COMMENTS = 17;
    public static final int COLUMN_COUNT = 18;

    //---------------------------------------------------------------
    public InvoiceReportModel(Vector<Invoice> invoices, BufferedImage logo1, boolean useSelectedAddress) {
        // Rows are built in a static helper because the super constructor call must come first and
        // needs them as its argument.
        super(buildRows(invoices, logo1, useSelectedAddress));
    }

    //---------------------------------------------------------------
    private static Object[][] buildRows(Vector<Invoice> invoices, BufferedImage logo1, boolean useSelectedAddress) {
        // One row per invoice; an empty vector yields a zero-length array.
        Object[][] result = new Object[invoices.size()][];

        for (int i = 0; i < invoices.size(); i++) {
            result[i] = new Object[COLUMN_COUNT];
            Invoice invoice = invoices.elementAt(i);
            fillInvoiceDetails(result, logo1, i, invoice);
            fillTenant(result, i, invoice);
            // Together these three calls write all 18 cells of the row, so none is left null by
            // omission.
            fillFromSelectedAddress(result, i, invoice, useSelectedAddress);
        }
        return result;
    }

    //---------------------------------------------------------------
    @Override
    public String[] getColumnNames() {
        // Order matches the index constants: the name at position n labels column n.
        return new String[]{
                "Invoice #",
                "Invoice Date",
                "Invoice Start Date",
                "Invoice End Date",
                "Total Invoice Amount",
                "InvoicePayments",
                "reportLogo",
                "Tenant Name",
                "Tenant Address",
                "Tenant City and State",
                "Tenant Country",
                "Tenant Zip",
                "From Name",
                "From Address",
                "From City and State",
                "From Country",
                "From Zip",
                "Comments"
        };
    }

    //---------------------------------------------------------------
    @Override
    public void reset(){
    }
    
    //---------------------------------------------------------------
    // The invoice's own sender address is used only when requested and named; otherwise the landlord's.
    private static void fillFromSelectedAddress(Object[][] result, int i, Invoice invoice , boolean useSelectedAddress) {
        if(!useSelectedAddress){
            fillFromLandlord2(result, i, invoice);
            return;
        }

        // A from-address whose name is null or blank counts as absent, even when its other fields
        // are filled.
        if(invoice.getFromAddress() == null || TextUtils.isNullOrBlank(invoice.getFromAddress().getName())){
            fillFromLandlord2(result,i,invoice);
            return;
        }

        fillFromAddress(result,i,invoice.getFromAddress());
    }

    //---------------------------------------------------------------
    private static void fillFromAddress(Object[][] result, int i, Address address) {
        result[i][FROM_NAME] = address.getName();
        result[i][FROM_ADDRESS] = address.getStreetAddress();
        // City and state are joined with a comma and a space, e.g. "Springfield" and "IL" give
        // "Springfield, IL".
        result[i][FROM_CITY_STATE] = address.getCity() + ", " + address.getState();
        result[i][FROM_COUNTRY] = address.getCountry();
        result[i][FROM_ZIP] = address.getZip();
    }

    //---------------------------------------------------------------
    private static void fillFromLandlord2(Object[][] result, int i, Invoice invoice) {
        // The landlord is dereferenced directly, so this path requires the invoice to have one;
        // fillTenant has the same requirement for the tenant.
        Landlord landlord = invoice.getLandlord();
        result[i][FROM_NAME] = landlord.getName();
        result[i][FROM_ADDRESS] = landlord.getAddress();
        result[i][FROM_CITY_STATE] = landlord.getCity() + ", " + landlord.getState();
        result[i][FROM_COUNTRY] = landlord.getCountry();
        result[i][FROM_ZIP] = landlord.getZip();
    }

    //---------------------------------------------------------------
    private static void fillTenant(Object[][] result, int i, Invoice invoice) {
        Tenant tenant = invoice.getTenant();

        result[i][TENANT_NAME] = tenant.getFullName();
        result[i][TENANT_ADDRESS] = tenant.getAddress();
        result[i][TENANT_CITY_STATE] = tenant.getCity() + ", " + tenant.getState();
        result[i][TENANT_COUNTRY] = tenant.getCountry();
        result[i][TENANT_ZIP] = tenant.getZip();
    }

    //---------------------------------------------------------------
    private static void fillInvoiceDetails(Object[][] result, BufferedImage logo, int i, Invoice invoice) {
        result[i][INVOICE_NUMBER] = formatId(invoice.getID());

        result[i][INVOICE_DATE] = UserSession.formatDate(invoice.getInvoiceDate());
        result[i][INVOICE_START_DATE] = UserSession.formatDate(invoice.getStartDate());
        result[i][INVOICE_END_DATE] = UserSession.formatDate(invoice.getEndDate());

        // Boxed so the cell holds a Double object; PAYMENTS holds the invoice's own payments
        // object as one cell.
        result[i][TOTAL_AMOUNT] = new Double(invoice.getTotalAmount());
        result[i][PAYMENTS] = invoice.getPayments();

        // Every row references the same logo image.
        result[i][LOGO] = logo;
        
        result[i][COMMENTS] = invoice.getComment();
    }

    //---------------------------------------------------------------
    private static String formatId(int id) {
        // -1 marks an unsaved invoice and prints as an empty string; any other ID prints as its
        // decimal digits, e.g. 42 gives "42".
        return id != -1 ? Integer.toString(id) : "";
    }

    //---------------------------------------------------------------
}
