/*
 * Sortable wrapper over a table model that reports every column as String and sorts each one with
 * the shared natural text comparator, keeping a reference to its owning table panel.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class ContactSortModel2 extends SortableTableModel {

	final ContactTablePanel2 owner;

	ContactSortModel2(ContactTablePanel2 contactTablePanel, TableModel model) {
		super(model);
		owner = contactTablePanel;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	public ComparatorContext getColumnComparatorContext(int col) {
		return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}
}
