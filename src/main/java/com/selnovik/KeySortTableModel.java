/*
 * Sortable model that reports every column as String. Column 0 sorts with the unit comparator and
 * every other column with the string comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class KeySortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public KeySortTableModel(TableModel model) {
		super(model);
	}

	@Override
	public Class<String> getColumnClass(int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 0) {
			return TableModelUtils.unitComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
