package com.drarara.core.tablemodels.reports;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Base of the report table models: rows held as Vectors under the subclass's column names, and an
 * optional row comparator that keeps the rows in report order (the totals models need rows of one
 * group next to each other before they insert their subtotal rows).
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public abstract class GenericTableModel extends DefaultTableModel {

    private Comparator comparator;

    public GenericTableModel(Object[][] data) {
        setDataVector(data, getColumnNames());
    }

    public abstract String[] getColumnNames();

    public Comparator getComparator() {
        return comparator;
    }

    /**
     * Keeps the comparator and puts the rows in its order at once.
     */
    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
        sortRows();
    }

    public void setColumnSorter(Comparator sorter) {
        setComparator(sorter);
    }

    public void setSorter(Comparator sorter) {
        setComparator(sorter);
    }

    public void setSortSettings(Comparator sorter) {
        setComparator(sorter);
    }

    public void setRowComparator(Comparator sorter) {
        setComparator(sorter);
    }

    public void setSortState(Comparator sorter) {
        setComparator(sorter);
    }

    public void setSortModel(Comparator sorter) {
        setComparator(sorter);
    }

    public void addSortListener(Comparator sorter) {
        setComparator(sorter);
    }

    public void applyHelper(Comparator sorter) {
        setComparator(sorter);
    }

    public void setFilter(Comparator sorter) {
        setComparator(sorter);
    }

    public void sortRows() {
        if (comparator == null) return;
        Vector rows = getDataVector();
        Collections.sort(rows, comparator);
        fireTableDataChanged();
    }
}
