/*
 * Sorts the contact table as text: every column reports String and uses the natural text
 * comparator, whatever values the underlying model holds.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import com.drarara.ui.components.SortableTablePanel;

class ContactSortableModel extends SortableTableModel {

	final ContactTablePanel owner;

	ContactSortableModel(ContactTablePanel owner, TableModel tableModel) {

		super(tableModel);

		this.owner = owner;
	}

	@Override
	public Class<?> getColumnClass(int column) {

		return String.class;
	}


	public ComparatorContext getColumnComparatorContext(int column){

		return SortableTablePanel.NATURAL_TEXT_COMPARATOR;


	}

}
