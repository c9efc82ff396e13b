/*
 * Wraps another table model for JIDE sorting. It reports every column as String and picks a
 * TableModelUtils comparator by column index, so the comparator alone decides how each column
 * sorts.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class AltStringSortableTableModel extends SortableTableModel
{
	public AltStringSortableTableModel(final TableModel model) {
        super(model);
    }

	@Override
	protected int compare(final int row1, final int row2) {
		int result = super.compare(row1, row2);
		
		// A base result of exactly Integer.MAX_VALUE is negated, so that pair sorts the other way
		// round; any other result passes through unchanged.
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
    	// Column 3 sorts as dates, 0 with the unit comparator, 4, 6 and 7 as currency, and any
    	// other index as plain text.
    	if(3 == column) return TableModelUtils.dateComparator;
    	if(0 == column) return TableModelUtils.unitComparator;
    	if(4 == column || 6 == column || 7 == column) return TableModelUtils.currencyComparator;
        return TableModelUtils.stringComparator;
    }
}
