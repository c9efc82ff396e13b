/*
 * Builds the main receipt report's rows, one per receipt, with 18 columns indexed by the
 * constants. The columns cover the receipt number, dates and total, the payments vector for the
 * subreport, the logo, tenant details, sender details and comments. fillSender decides whether the
 * sender block comes from the management company or from the landlord. Column names must keep the
 * same order as the constants. "ReceiptPayments" and "Comments" are the names the report passes to
 * the payments subreport.
 */
package com.selnovik;

import com.drarara.core.data.ManagementCompany;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptTableModel extends ReportTable {

    
    private static Logger log = LoggerFactory.getLogger(ReceiptTableModel.class); 
    
    public static final int RECEIPT_NUMBER = 0;

    public static final int RECEIPT_DATE = 1;

    public static final int RECEIPT_START_DATE = 2;

    public static final int RECEIPT_END_DATE = 3;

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

    /**
     * COLUMN_COUNT is COMMENTS + 1. Adding a column needs a constant, a header in getColumnNames
     * and a fill step.
     */
    public static final int COLUMN_COUNT = 18;

    public ReceiptTableModel(Vector<Receipt> receipts,
            BufferedImage bufferedImage, boolean showManagementCompany) {

        // The rows are built in a static helper because they must exist before the superclass
        // constructor runs.
        super(buildRows(receipts, bufferedImage, showManagementCompany));
    }

    private static Object[][] buildRows(Vector<Receipt> receipts,
            BufferedImage bufferedImage, boolean showManagementCompany) {

        // The vector must be non-null; an empty vector yields zero rows.
        Object[][] rows = new Object[receipts.size()][];

        for (int i = 0; i < receipts.size(); i++) {

            rows[i] = new Object[COLUMN_COUNT];    

            Receipt r = receipts.elementAt(i);

            // The three fill helpers together set all 18 cells of the row; tenant cells stay null without a tenant.
            fillBasics(rows, bufferedImage, i, r);

            fillTenant(rows, i, r);

            fillSender(rows, i, r, showManagementCompany);
        }
        
        return rows;
    }

    @Override
    public String[] getColumnNames() {

        String headers [] = new String[]{
                "Receipt #",
                "Receipt Date",
                "Receipt Start Date",
                "Receipt End Date",
                "Total Receipt Amount",
                "ReceiptPayments",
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

        return headers;
    }

    @Override
    public void reset() {
    }

    private static void fillSender(Object[][] rows, int row, Receipt r, boolean showManagementCompany) {

        if (!showManagementCompany)
        {
            // With the setting off, the landlord is the sender even when the receipt carries a
            // management company.
            fillSenderFromReceipt(rows, row, r);
            return;
        }

        // If the receipt does not have a management company but the setting is set to use the management company
        // then fall back to using the data from the receipt
        if ((r.getManagementCompany() == null) || (TextUtils.isNullOrBlank(r.getManagementCompany().getName())))
        {
            fillSenderFromReceipt(rows, row, r);
            return;
        }

        // Get the management company from the receipt
        fillSenderFromCompany(rows, row,r.getManagementCompany());
    }

    private static void fillSenderFromCompany(Object[][] rows, int row, ManagementCompany mc) {

        rows[row][FROM_NAME] = mc.getName();
        rows[row][FROM_ADDRESS] = mc.getAddress();
        // City and state are joined with a comma and a space, e.g. "Springfield" and "IL" give
        // "Springfield, IL".
        rows[row][FROM_CITY_STATE] = mc.getCity() + ", " + mc.getState();
        rows[row][FROM_COUNTRY] = mc.getCountry();
        rows[row][FROM_ZIP] = mc.getZip();
    }

    private static void fillSenderFromReceipt(Object[][] rows, int row, Receipt r) {
        // The landlord is read without a null check, so each receipt reaching this method needs
        // one.
        Landlord l = r.getLandlord();
        rows[row][FROM_NAME] = l.getName();
        rows[row][FROM_ADDRESS] = l.getAddress();
        rows[row][FROM_CITY_STATE] = l.getCity() + ", " + l.getState();
        rows[row][FROM_COUNTRY] = l.getCountry();
        rows[row][FROM_ZIP] = l.getZip();
    }

    private static void fillTenant(Object[][] rows, int row, Receipt r) {
        Tenant t = r.getTenant();
        if (t == null) {
            return;
        }
        rows[row][TENANT_NAME] = t.getFullName();
        rows[row][TENANT_ADDRESS] = t.getAddress();
        rows[row][TENANT_CITY_STATE] = t.getCity() + ", " + t.getState();
        rows[row][TENANT_COUNTRY] = t.getCountry();
        rows[row][TENANT_ZIP] = t.getZip();
    }

    private static void fillBasics(Object[][] rows,
            BufferedImage bufferedImage, int row, Receipt r) {
        // Dates are turned into text through UserSession.formatDate, while the total stays a
        // Double for the report.
        rows[row][RECEIPT_NUMBER] = formatId(r.getID());
        rows[row][RECEIPT_DATE] = UserSession.formatDate(r.getReceiptDate());
        rows[row][RECEIPT_START_DATE] = UserSession.formatDate(r.getStartDate());
        rows[row][RECEIPT_END_DATE] = UserSession.formatDate(r.getEndDate());
        rows[row][TOTAL_AMOUNT] = new Double(r.getTotalAmount());
        // The payments vector itself is placed in the row so the subreport can receive it as its
        // ReceiptPayments parameter.
        rows[row][PAYMENTS] = r.getPayments();
        rows[row][LOGO] = bufferedImage;
        rows[row][COMMENTS] = r.getComment();
    }

    private static String formatId(int id){
        // An id of -1 prints as an empty receipt number; for example, -1 gives "" and 42 gives
        // "42".
        return id != -1 ? Integer.toString(id) : "";
    }
}
