/*
 * Shows a receipt's payments in a sortable grid, with or without a date column depending on the
 * showDate flag set in the constructor. getColumnNames and getRows must agree on that layout. The
 * item itself sits in a hidden last column whose index is kept in dataColumn, and
 * getSelectedPayment uses that index to map the selected row back to its ReceiptItem. The payments
 * vector is shared by reference with callers, and getRows sorts it in place before building rows.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Table subclass for displaying receipt payments
 * 
 */
public class PaymentTable extends SortableTablePanel {

    private Vector<ReceiptItem> payments = new Vector<ReceiptItem>();

    boolean showDate = true;
    
    /**
     * The comparator reads showDate from this table, so the sort key follows the same flag as the
     * column layout.
     */
    private PaymentComparator comparator = new PaymentComparator(this);

    private RightAlignColumnRenderer renderer = new RightAlignColumnRenderer();
    
    /**
     * Index of the hidden column holding the ReceiptItem. getColumnNames recalculates it as 4 with
     * dates or 3 without, so this initial 3 applies only until column names are first requested.
     */
    private int dataColumn = 3;
    
    public PaymentTable(boolean addDate, UiContext context)
    {
        super("2612050310pm", context);
        this.showDate = addDate;
    }
    
    public ReceiptItem getSelectedPayment() {

        int row = getTable().getSelectedRow();
        
        return (ReceiptItem) getTable().getModel().getValueAt(row, dataColumn);
    }

    public void setPayments(Vector<ReceiptItem> payments) {
        this.payments = payments;    
    }
    

    public void assignPayments(Vector<ReceiptItem> payments)
    {      
        this.payments = payments;
    }

    public boolean isShowDate() {
        return this.showDate;
    }

    public Vector<ReceiptItem> getPayments(){
        return payments;
    }

    public void removePayment(ReceiptItem item) {

        payments.remove(item);
    }

    @Override
    public Object[][] getRows() {

        if (payments == null)
            return null;
        
        Object[][] rows = new Object[payments.size()][];

        // Sorting first puts the rows in comparator order and also reorders the shared payments
        // vector itself.
        sortPayments();

        for (int i = 0; i < payments.size(); i++) {

            ReceiptItem h = payments.elementAt(i);
            
            // With dates a row is status, date, description, amount, item; without dates it is
            // status, description, amount, item.
            if (showDate)
                rows[i] = new Object[] { h.getDataStatus(), h.getDate(), h.getDescription(),
                    h.getAmount(), h };
            else
                rows[i] = new Object[] { h.getDataStatus(), h.getDescription(),
                        h.getAmount(), h };
        }
        
        return rows;
    }

    @Override
    public Object[] getColumnNames() {

        if (showDate)
            dataColumn = 4;
        else
            dataColumn = 3;
        
        // Right align amount column
        renderer.setRightAlignedColumn(showDate ? 3: 2);

        if (showDate)
            return new String []{" ", "Date", "Description", "Amount", "data"};
        else
            return new String []{" ", "Description", "Amount", "data"};
    }
    
    @Override
    public void onInit() {
        // Use the following renderer for icons.
        setRenderer(Integer.class, new DataStatusCellRenderer());
        
        setRenderer(LocalDate.class, new DateCellRenderer());
        
        setRenderer(String.class, renderer);
    }

    public void sortPayments() {
        Collections.sort(payments, comparator);
    }

    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
        return new PaymentSortableModel(this, new DataTableModel(rows, columnNames));
    }

    @Override
    public void loadData() {        
    }

    @Override
    public void onColumnsReady() {

        if (showDate){
            // Column 0 holds only the status icon, so it is capped at 10 px. The last column
            // carries the item and is hidden.
            setColumnMaxWidth(0, 10);
            setColumnPreferredWidth(1, 75);
            setColumnPreferredWidth(2, 200);
            setColumnPreferredWidth(3, 100);
            hideColumn(4);
        } else {
            setColumnMaxWidth(0, 10);
            setColumnPreferredWidth(1, 200);
            setColumnPreferredWidth(2, 100);
            hideColumn(3);
        }
    }
}
