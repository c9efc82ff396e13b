/*
 * Stand-in for com.jidesoft.grid.SortableTableModel of JIDE Grids (commercial, not served by any
 * registry). Written from the project's callers: it wraps a TableModel, shows its rows in sorted
 * order and compares rows through the overridable compare(int,int), with each column's comparator
 * taken from ObjectComparatorManager (jide-oss) by column class and getColumnComparatorContext.
 */
package com.jidesoft.grid;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTableModel extends AbstractTableModel implements TableModelListener {
    private final TableModel model;
    private final List<int[]> sortColumns = new ArrayList<>(); // {column, ascending ? 1 : 0}
    private int[] rows = new int[0];
    private boolean alwaysUseComparators;

    public SortableTableModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
        resort();
    }

    public TableModel getActualModel() {
        return model;
    }

    public void setAlwaysUseComparators(boolean alwaysUseComparators) {
        this.alwaysUseComparators = alwaysUseComparators;
        resort();
    }

    public ComparatorContext getColumnComparatorContext(int column) {
        return null;
    }

    /** sorts by one column only; ascending, descending, or unsorted when column is -1 */
    public void sortColumn(int column, boolean ascending) {
        sortColumns.clear();
        if (column >= 0) sortColumns.add(new int[]{column, ascending ? 1 : 0});
        resort();
        fireTableDataChanged();
    }

    /** the sort columns in order of priority, each as {column, 1 for ascending / 0 for descending} */
    public List<int[]> getSortColumns() {
        List<int[]> copy = new ArrayList<>();
        for (int[] sort : sortColumns) copy.add(sort.clone());
        return copy;
    }

    public void setSortColumns(List<int[]> columns) {
        sortColumns.clear();
        for (int[] sort : columns) {
            if (sort[0] >= 0 && sort[0] < getColumnCount()) sortColumns.add(sort.clone());
        }
        resort();
        fireTableDataChanged();
    }

    /** the row of the wrapped model shown at the given row */
    public int getActualRowAt(int row) {
        return rows[row];
    }

    /**
     * compares two rows of the wrapped model by the sort columns in turn; descending columns
     * give the negated result
     */
    @SuppressWarnings("unchecked")
    protected int compare(int row1, int row2) {
        for (int[] sort : sortColumns) {
            int column = sort[0];
            Object value1 = model.getValueAt(row1, column);
            Object value2 = model.getValueAt(row2, column);
            int result;
            if (value1 == null || value2 == null) {
                result = value1 == value2 ? 0 : (value1 == null ? -1 : 1);
            } else if (!alwaysUseComparators && value1 instanceof Comparable
                            && value1.getClass() == value2.getClass()) {
                result = ((Comparable<Object>) value1).compareTo(value2);
            } else {
                ComparatorContext context = getColumnComparatorContext(column);
                Comparator<Object> comparator = context == null
                                ? ObjectComparatorManager.getComparator(getColumnClass(column))
                                : ObjectComparatorManager.getComparator(getColumnClass(column), context);
                result = comparator != null
                                ? comparator.compare(value1, value2)
                                : value1.toString().compareTo(value2.toString());
            }
            if (result != 0) return sort[1] == 1 ? result : -result;
        }
        return 0;
    }

    private void resort() {
        int count = model.getRowCount();
        int[] order = new int[count];
        for (int i = 0; i < count; i++) order[i] = i;
        if (!sortColumns.isEmpty()) mergeSort(order, new int[count], 0, count);
        rows = order;
    }

    // stable merge sort over compare(int,int); tolerates comparators that are not consistent
    private void mergeSort(int[] a, int[] tmp, int from, int to) {
        if (to - from < 2) return;
        int mid = (from + to) >>> 1;
        mergeSort(a, tmp, from, mid);
        mergeSort(a, tmp, mid, to);
        int i = from, j = mid, k = from;
        while (i < mid && j < to) tmp[k++] = compare(a[i], a[j]) <= 0 ? a[i++] : a[j++];
        while (i < mid) tmp[k++] = a[i++];
        while (j < to) tmp[k++] = a[j++];
        System.arraycopy(tmp, from, a, from, to - from);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            sortColumns.clear();
            resort();
            fireTableStructureChanged();
        } else {
            resort();
            fireTableDataChanged();
        }
    }

    @Override
    public int getRowCount() {
        return rows.length;
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(rows[row], column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return model.getValueAt(rows[row], column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, rows[row], column);
    }
}
