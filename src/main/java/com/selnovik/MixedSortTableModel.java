/*
 * Sortable model with every column typed as String and a comparator chosen per column: 1 unit, 4
 * date, 5 to 7 currency, and the rest string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class MixedSortTableModel extends SortableTableModel {

	@SuppressWarnings("rawtypes")
	public MixedSortTableModel(TableModel model) {
		super(model);
	}

	@Override
	protected int compare(int row1, int row2) {
		int value = super.compare(row1, row2);
		// Only a base result of Integer.MAX_VALUE is negated. -Integer.MAX_VALUE equals
		// Integer.MIN_VALUE + 1, so the negation cannot overflow.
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
		if (4 == column) {
			return TableModelUtils.dateComparator;
		}
		if (1 == column) {
			return TableModelUtils.unitComparator;
		}
		if (column == 5 || column == 6 || column == 7) {
			return TableModelUtils.currencyComparator;
		}
		return TableModelUtils.stringComparator;
	}
}
