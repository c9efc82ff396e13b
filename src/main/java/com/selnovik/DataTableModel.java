/*
 * Sorting wrapper for AbstractDataTable. Column 0 reports Integer and sorts with the integer
 * comparator, so IDs order 2 before 10; every other column is treated as text with natural
 * ordering.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class DataTableModel extends SortableTableModel {
	final AbstractDataTable owner;

	DataTableModel(AbstractDataTable owner, TableModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column == 0)
			return Integer.class;
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == 0)
			return SortableTablePanel.INTEGER_COMPARATOR;
		return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}
}
