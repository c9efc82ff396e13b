/*
 * Sortable model with every column typed as String. Column 0 sorts as numbers, 1 as dates and 3
 * with the work-order status comparator; every other column sorts as strings.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class MultiSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public MultiSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	public Class<String> getColumnClass(int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 1) {
			return TableModelUtils.dateComparator;
		}
		if (column == 0) {
			return TableModelUtils.numberComparator;
		}
		if (column == 3) {
			return TableModelUtils.workorderStatusComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
