/*
 * Sortable model that reports every column as String. Column index 1, the second column, sorts
 * with the number comparator and all others with the string comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class FirstColumnSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public FirstColumnSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	public Class<String> getColumnClass(int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 1) {
			return TableModelUtils.numberComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
