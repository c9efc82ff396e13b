/*
 * Wraps another table model for JIDE sorting. It reports every column as String and chooses a
 * TableModelUtils comparator by column index, so the comparator alone decides the sort order.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class StringSortableTableModel extends SortableTableModel
{	
	public StringSortableTableModel(final TableModel model) {
        super(model);
    }

	@Override
	protected int compare(final int row1, final int row2) {
		int result = super.compare(row1, row2);
		
		// A base result of exactly Integer.MAX_VALUE is negated, reversing that pair; every other
		// result is returned unchanged.
		if(result == Integer.MAX_VALUE) {
			result = -Integer.MAX_VALUE;
		}
		return result;
	}
	
	@Override
	public Class<String> getColumnClass(final int column) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(final int column) {
    	// Column 1 sorts by date, 0 numerically, 3 as currency, and every other column as text.
    	if(1 == column) return TableModelUtils.dateComparator;
    	if(0 == column) return TableModelUtils.numberComparator;
    	if(3 == column) return TableModelUtils.currencyComparator;
        return TableModelUtils.stringComparator;
    }
}
