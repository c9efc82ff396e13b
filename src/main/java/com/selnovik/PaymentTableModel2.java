/*
 * Table model that shows invoice lines as rows of date, description, amount and a comments value
 * repeated on every row. It is built either from ready rows or from InvoiceLine items, which
 * toRows converts.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.Vector;

public class PaymentTableModel2 extends GenericTableModel {
    public static final int COL_DATE = 0;
    public static final int COL_DESCRIPTION = 1;
    public static final int COL_AMOUNT = 2;
    public static final int COL_COMMENTS = 3;
    public static final int COLUMN_COUNT = 4;
    private String comments = "";

    //---------------------------------------------------------------
    public PaymentTableModel2 (Object[][] data, String comments){
        super(data);
        this.comments = comments;
    }

    //---------------------------------------------------------------
    public PaymentTableModel2(Vector<InvoiceLine> items, String comments){
        // The superclass gets no rows at first; comments is assigned before setDataVector because
        // toRows copies it into every row.
        super((Object[][]) null);
        this.comments = comments;
        setDataVector(toRows(items), getColumnNames());
    }

    //---------------------------------------------------------------
    public Object[][] toRows(Vector<InvoiceLine> items){
        // A null list gives null rows, while an empty list gives the single row built below.
        if(items == null){
            return (Object[][])null;
        }

        Object[][] data = new Object[items.size()][];

        // Without items a single empty row still carries the comments.
        if(items.size() == 0){
            Object[][] dummy = new Object[1][];
            dummy[0] = new Object[COLUMN_COUNT];
                dummy[0][COL_DATE] = "";
                dummy[0][COL_DESCRIPTION] = "";
                dummy[0][COL_AMOUNT] = "";
                dummy[0][COL_COMMENTS] = comments;
            return dummy; 
        }

        for(int i=0;i< items.size();i++){
            InvoiceLine item = items.elementAt(i);
            Object[] data2 = new Object[COLUMN_COUNT];
            // Row i mirrors item i, and its cells sit at the COL_ indices, so their order must
            // match getColumnNames.
            data2[COL_DATE] = UserSession.formatDate(item.getDate());
            data2[COL_DESCRIPTION] = item.getDescription();
            data2[COL_AMOUNT] = new Double(AmountFormatter.toDouble(item.getAmount()));
            data2[COL_COMMENTS] = comments;
            data[i] = data2;
        }
        return data;
    }

    //---------------------------------------------------------------
    @Override
    public String[] getColumnNames() {
        // Four names, one for each COL_ index from 0 to 3.
        return new String[] {
                "Date",
                "Description",
                "Amount",
                "Comments"
        };
    }
}
