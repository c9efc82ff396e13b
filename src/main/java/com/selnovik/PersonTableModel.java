package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

/**
 * A table model for multiple type of people, used by the EmailAddressDialog class.
 * 
 */
class PersonTableModel extends SortableTableModel {

	/**
	 * Normal constructor
	 * 
	 * @param tableModel
	 */
	PersonTableModel(PersonTable owner, TableModel tableModel) {
		super(tableModel);
		this.owner = owner;


	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Every column is String, which routes all cells through the String renderer set by
		// PersonTable.
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int index) {
		// There is only a default branch, so every column sorts with the natural text comparator.
		switch (index) {
		default:
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		}
	}
	final PersonTable owner;
}
