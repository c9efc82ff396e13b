/*
 * Lists rows in a sortable table. reload asks the subclass for rows (null becomes an empty array),
 * wraps them in the subclass's model, sets that model on the table, then lets the subclass install
 * renderers and hide columns, and finally sorts by the chosen column again. A double click on a
 * selected row calls onRowActivated.
 */
package com.drarara.ui.components;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.drarara.ui.WorkArea;
import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.selnovik.TableModelUtils;

/**
 * A sortable list of the server window: reload asks the subclass for its rows, wraps them in the
 * subclass's model, then lets it install renderers and hide columns. A double click activates the
 * row.
 */
@SuppressWarnings("serial")
public abstract class ListTable extends javax.swing.JPanel {

	public static final ComparatorContext INTEGER_CONTEXT = TableModelUtils.integerComparator;
	public static final ComparatorContext BOOLEAN_CONTEXT = TableModelUtils.booleanComparator;
	public static final ComparatorContext STRING_CONTEXT = TableModelUtils.stringComparator;

	private final SortableTable table = new SortableTable();
	private final String preferenceKey;
	private final WorkArea context;
	/**
	 * -1 means reload applies no sort; setSortColumn picks a column.
	 */
	private int sortColumn = -1;

	public ListTable(String preferenceKey, WorkArea context) {
		this.preferenceKey = preferenceKey;
		this.context = context;
		setLayout(new BorderLayout());
		table.setShowGrid(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// getSelectedRow is -1 when nothing is selected, so a double click on empty space
				// does nothing.
				if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
					onRowActivated();
				}
			}
		});
		add(new JScrollPane(table));
	}

	public abstract Object[] getColumnNames();

	/**
	 * Null when the rows could not be loaded; the table then shows none.
	 */
	public abstract Object[][] loadData();

	public abstract SortableTableModel createTableModel(Object[][] data, Object[] columnNames);

	public abstract void onRowActivated();

	public abstract void hideColumns();

	public abstract void installRenderers();

	public String getPreferenceKey() {
		return preferenceKey;
	}

	public WorkArea getContext() {
		return context;
	}

	public void reload() {
		Object[][] data = loadData();
		if (data == null) {
			// An empty array lets createTableModel build a model with zero rows instead of
			// receiving null.
			data = new Object[0][];
		}
		SortableTableModel model = createTableModel(data, getColumnNames());
		model.setAlwaysUseComparators(true);
		table.setModel(model);
		// setModel rebuilds the table's columns from the new model, which drops earlier renderers
		// and brings hidden columns back. Both steps therefore run after every reload.
		installRenderers();
		hideColumns();
		if (sortColumn >= 0) {
			model.sortColumn(sortColumn, true);
		}
	}

	public JTable getTable() {
		return table;
	}

	public int[] getSelectedRows() {
		return table.getSelectedRows();
	}

	public int getSelectedCount() {
		return table.getSelectedRowCount();
	}

	public int getSelectedIndex() {
		return table.getSelectedRow();
	}

	/**
	 * The column the rows are sorted by after each reload.
	 */
	public void setSortColumn(int column) {
		sortColumn = column;
	}

	public void hideColumn(int column) {
		// The column is given as a model index and converted to its view index. For example, once
		// model column 0 is hidden, model column 2 sits at view index 1. The data stays in the
		// model.
		TableColumn tableColumn = table.getColumnModel().getColumn(table.convertColumnIndexToView(column));
		table.removeColumn(tableColumn);
	}

	public void setRenderer(Class<?> columnClass, TableCellRenderer renderer) {
		table.setDefaultRenderer(columnClass, renderer);
	}
}
