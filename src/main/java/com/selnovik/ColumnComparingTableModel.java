/*
 * Wraps a table model in a JIDE sortable model that reports every column as String. Column 0 is
 * sorted with the date comparator, column 1 with the integer one and column 5 with the long one;
 * all other columns are compared as strings.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class ColumnComparingTableModel extends SortableTableModel {

	public ColumnComparingTableModel (TableModel tableModel) {
		super (tableModel);
	}

	protected int compare (int row1, int row2) {
		// Only a superclass result of exactly Integer.MAX_VALUE is changed, to its negative, which
		// flips the order of that pair. Every other result passes through unchanged.
		int result = super.compare (row1, row2);
		if (result == 2147483647)
			result = -2147483647;

		return result;
	}

	public Class<String> getColumnClass (int columnIndex) { return String
			.class; }

	public ComparatorContext getColumnComparatorContext (int column) {
		if (0 == column)
			return TableModelUtils.dateComparator;
		else if (5 == column)
			return TableModelUtils.longComparator;
		else if (1 == column)
			return TableModelUtils.integerComparator;
		else return TableModelUtils.stringComparator;
	}

}
