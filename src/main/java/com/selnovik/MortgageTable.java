/*
 * Turns a list of mortgages into rows for the base table component. setRows(Vector) only stores
 * the list; getRows rebuilds the rows from it on every call, so a later setRows changes what the
 * next getRows returns. The selection and cell accessors pass straight through to the base table's
 * own methods.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Mortgage;
import com.drarara.ui.UiContext;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Mortgage list table. Mortgages marked deleted (data status 1) are not listed; the hidden last
 * column holds the Mortgage.
 */
public class MortgageTable extends TableComponent {
    /**
     * Eight names: seven shown cells plus the hidden Mortgage. The order must match the cell order
     * that getRows builds.
     */
    public static final String[] COLUMN_NAMES = {"Bank", "Mortgage Number", "Type", "Amount", "Interest Rate", "Payment", "Date Started", "data"};
    /**
     * Must stay the index of the Mortgage in each row and of "data" in COLUMN_NAMES.
     */
    protected static final int DATA_COLUMN = 7;
    /**
     * Starts empty, so getRows gives zero rows before any list is set. setRows(Vector) can replace
     * it with null.
     */
    private Vector<Mortgage> mortgages = new Vector<Mortgage>();

    public MortgageTable(TabbedTableComponent parent, String name, UiContext ctxt) {
        super(parent, name + "." + "MortgageTable", ctxt);
    }

    @Override
    public void onColumnsReady() {
        hideColumn(DATA_COLUMN);
    }

    @Override
    public void onInit() {
        registerRenderer(LocalDate.class, new LocalDateRenderer());
    }

    /**
     * Hands the record to the base table's setData, not to the mortgages field, so it does not
     * change what getRows builds.
     */
    public void setRows(BaseRecord data) {
        setData(data);
    }

    public void setRows(Vector<Mortgage> mortgages) {
        this.mortgages = mortgages;
    }

    @Override
    public Object[][] getRows() {
        // A null list gives null rather than an empty array; an empty list gives a zero-length
        // array.
        if (mortgages == null) return null;
        Vector<Object[]> rows = new Vector<Object[]>();
        for (Mortgage m : mortgages) {
            // Skipped mortgages leave no gap: the remaining rows keep list order.
            if (m.getDataStatus() == 1) continue;
            rows.add(new Object[] {m.getBank(), m.getMortgageNumber(), m.getType(), m.getAmount(), m.getInterestRate(),
                    m.getPaymentAmount(), m.getDateStarted(), m});
        }
        return rows.toArray(new Object[rows.size()][]);
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    public int getSelectedEntryRow() {
        return getSelectedRow();
    }

    public int getSelectedEntryCount() {
        return getSelectedRowCount();
    }

    public int[] getSelectedEntryRows() {
        return getSelectedRows();
    }

    public Object getRowValue(int row, int column) {
        return getValueAt3(row, column);
    }
}
