/*
 * Stand-in for com.jidesoft.grid.SortableTable of JIDE Grids (commercial, not served by any
 * registry). Written from the project's callers: a JTable whose model is always a
 * SortableTableModel (other models are wrapped in one); a click on a column header sorts by that
 * column, cycling ascending, descending and unsorted, while the table is sortable.
 */
package com.jidesoft.grid;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortableTable extends JTable {
    private boolean sortable = true;
    private boolean cellRendererManagerEnabled = true;

    public SortableTable() {
        this(null, null, null);
    }

    public SortableTable(TableModel model) {
        this(model, null, null);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel) {
        this(model, columnModel, null);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!sortable || !SwingUtilities.isLeftMouseButton(e)
                                || getTableHeader().getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
                    return;
                }
                int view = columnAtPoint(e.getPoint());
                if (view < 0) return;
                toggleSort(convertColumnIndexToModel(view));
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public SortableTable(Vector rowData, Vector columnNames) {
        this(new DefaultTableModel(rowData, columnNames));
    }

    public SortableTable(Object[][] rowData, Object[] columnNames) {
        this(new DefaultTableModel(rowData, columnNames));
    }

    @Override
    public void setModel(TableModel model) {
        if (model == null) model = new DefaultTableModel();
        super.setModel(model instanceof SortableTableModel ? model : new SortableTableModel(model));
    }

    public SortableTableModel getSortableTableModel() {
        return (SortableTableModel) getModel();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setCellRendererManagerEnabled(boolean enabled) {
        this.cellRendererManagerEnabled = enabled;
    }

    /** ascending on a new column, then descending, then unsorted */
    void toggleSort(int column) {
        SortableTableModel model = getSortableTableModel();
        List<int[]> sorts = model.getSortColumns();
        if (sorts.isEmpty() || sorts.get(0)[0] != column) {
            model.sortColumn(column, true);
        } else if (sorts.get(0)[1] == 1) {
            model.sortColumn(column, false);
        } else {
            model.sortColumn(-1, true);
        }
    }
}
