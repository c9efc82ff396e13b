package com.drarara.core.tablemodels.reports;

public abstract class GenericTotalsTableModel extends GenericTableModel {

    public GenericTotalsTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public abstract String[] getColumnNames();
    public abstract void addTotalRows();

    /**
     * Drops earlier total rows, puts the rows back in comparator order and adds the totals again,
     * so generating twice never doubles the totals.
     */
    public void calculateTotals() {
        removeTotalRows();
        sortRows();
        addTotalRows();
        fireTableDataChanged();
    }

    /**
     * Walks from the bottom so removing a row never shifts rows still to be checked.
     */
    public void removeTotalRows() {
        for (int i = getRowCount() - 1; i >= 0; i--) {
            if (getValueAt(i, 0) instanceof Total) {
                removeRow(i);
            }
        }
    }
}
