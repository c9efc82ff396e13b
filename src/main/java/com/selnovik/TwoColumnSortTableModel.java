/*
 * Sortable model with every column typed as String. Column 0 sorts with the number comparator,
 * column 1 with the tenant comparator, and all others with the string comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class TwoColumnSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public TwoColumnSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	public Class<String> getColumnClass(int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 0) {
			return TableModelUtils.numberComparator;
		}
		if (column == 1) {
			return TableModelUtils.tenantComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
