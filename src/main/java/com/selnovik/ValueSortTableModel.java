/*
 * Sortable model with every column typed as String; column 6 sorts as currency and the rest as
 * strings.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class ValueSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public ValueSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	protected int compare(int row1, int row2) {
		int value = super.compare(row1, row2);
		// A base result of Integer.MAX_VALUE becomes -Integer.MAX_VALUE, which is
		// Integer.MIN_VALUE + 1, so that pair sorts the other way without overflow.
		if (value == Integer.MAX_VALUE) {
			value = -Integer.MAX_VALUE;
		}
		return value;
	}

	@Override
	public Class<String> getColumnClass(int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 6) {
			return TableModelUtils.currencyComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
