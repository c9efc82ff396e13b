/*
 * Wraps a to-do table model so the sortable table knows each column's type and comparator. Column
 * 0 sorts as LocalDate with the date comparator, columns 2 and 3 sort as Integer with the tertiary
 * text comparator, and every other column sorts as String with the natural text comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.components.SortableTablePanel;

class TodoSortableTableModel extends SortableTableModel {
	final ToDoTable owner;
	TodoSortableTableModel(ToDoTable todoTable, TableModel model) {
		super(model);
		owner = todoTable;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		// date
		case 0: return LocalDate.class;
		case 2: return Integer.class;
		case 3: return Integer.class;
		default: return String.class;
		}
	}

	public ComparatorContext getColumnComparatorContext(int columnIndex) {
		switch (columnIndex) {
		// date
		case 0: return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		case 2: return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
		case 3: return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
		default: return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		}
	}
}
