/*
 * Wraps the item table's data in a sortable model that declares column types so the table's
 * registered renderers match, and chooses a comparator for each column.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.components.SortableTablePanel;

class ItemTableModel extends SortableTableModel {
	final ItemEntryTable table;

	ItemTableModel(ItemEntryTable table, TableModel model) {
		super(model);
		this.table = table;
	}

	/**
	 * Integer for status column 0 selects the status renderer, LocalDate for column 1 selects the
	 * date renderer, and all other columns are String.
	 */
	@Override
	public Class<?> getColumnClass(int colIndex) {
		if (colIndex == 0)
			return Integer.class;
		else if (colIndex == 1)
			return LocalDate.class;
		else
			return String.class;
	}

	/**
	 * Column 3, the amount, sorts as text, column 1 sorts as dates, and the rest sort by natural
	 * text order.
	 */
	public ComparatorContext getColumnComparatorContext(int iColumn) {
		if (iColumn == 3)
			return SortableTablePanel.TEXT_COMPARATOR;
		else if (iColumn == 1)
			return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		else
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}
}
