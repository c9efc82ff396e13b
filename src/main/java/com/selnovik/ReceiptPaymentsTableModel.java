/*
 * Converts a receipt's payments into the four-column rows that the payments subreport prints. Each
 * row holds the formatted date, the description, the amount as a Double, and the receipt comments,
 * repeated on every row.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.Vector;

/**
 * Table model of the payments of a receipt
 */

@SuppressWarnings("serial")
public class ReceiptPaymentsTableModel extends GenericTableModel {

    public static final int DATE = 0;

    public static final int DESCRIPTION = 1;

    public static final int AMOUNT = 2;

    public static final int COMMENTS = 3;

    public static final int COLUMN_COUNT = COMMENTS + 1;

    private String comments = "";
    
    public ReceiptPaymentsTableModel(Object[][] rows, String comments) {
        super(rows);

        this.comments = comments;
    }

    public ReceiptPaymentsTableModel(Vector<ReceiptItem> payments, String comments) {
        // The superclass starts with no data; setDataVector then sets the rows and column names
        // together.
        super((Object[][]) null);

        this.comments = comments;
        this.setDataVector(toRows(payments), getColumnNames());
    }

    public Object[][] toRows(Vector<ReceiptItem> payments){

        // A null vector gives null rows, while an empty vector gives the placeholder row below.
        if (payments == null)
            return null;
        
        Object[][] rows = new Object[payments.size()][];

        // Special handling for no payments. Otherwise the comments do not print if no payments
        if (payments.size() == 0)
        {
            // For example, no payments with comments "Paid in cash" give one row with blank date,
            // description and amount and "Paid in cash" in the comments cell.
            rows = new Object[1][];
            rows[0] = new Object[COLUMN_COUNT];
            rows[0][DATE] = "";
            rows[0][DESCRIPTION] = "";
            rows[0][AMOUNT] = "";
            rows[0][COMMENTS] = comments;

            return rows;
        }
        
        for (int i = 0; i < payments.size(); i++) {

            ReceiptItem h = payments.elementAt(i);
            
            rows[i] = new Object[COLUMN_COUNT];
            rows[i][DATE] = UserSession.formatDate(
                h.getDate());
            rows[i][DESCRIPTION] = h.getDescription();
            rows[i][AMOUNT] = new Double(MoneyUtils.toDouble(h.getAmount()));
            rows[i][COMMENTS] = comments;
        }

        return rows;
    }

    @Override
    public String[] getColumnNames() {
        return new String[] { "Date", "Description", "Amount", "Comments" };
    }
}
