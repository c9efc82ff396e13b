package com.drarara.ui.components;

import javax.swing.table.DefaultTableModel;

/**
 * Rows and column titles of a list screen's table, wrapped by the screen's sortable model. The
 * lists open a record on double click, so cells are not editable.
 */
@SuppressWarnings("serial")
public class DataTableModel extends DefaultTableModel {

	public DataTableModel(Object[][] rows, Object[] columnNames) {
		super(rows, columnNames);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
