/*
 * Sortable model with every column typed as String; column 7 sorts as currency and the rest as
 * strings.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class StringSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public StringSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	protected int compare(int row1, int row2) {
		int value = super.compare(row1, row2);
		// Only a base result of exactly Integer.MAX_VALUE is flipped to -Integer.MAX_VALUE, which
		// reverses that pair's order; all other results pass through unchanged.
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
		if (column == 7) {
			return TableModelUtils.currencyComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
