/*
 * Sort model for LeaseTable rows. It reports each column's class, which decides which cell
 * renderer the table uses, and picks the comparator for sorting each column.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class LeaseSortableModel extends SortableTableModel {

	final LeaseTable owner;
	
	LeaseSortableModel(LeaseTable owner, TableModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		
		// Column 0 holds the data status and columns 1 to 4 the four dates, as in
		// LeaseTable.getRows; every other index is reported as String.
		if (col == 0) {
			return Integer.class;
		} else if (col == 1 || col == 2 || col == 3 || col == 4) {
			return LocalDate.class;
		} else {
			return String.class;
		}
		
	}

	public ComparatorContext getColumnComparatorContext(int col) {

		// Columns 6 and 7 hold the formatted security deposit and late fee.
		if (col == 1 || col == 2 || col == 3 || col == 4) {
	    return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		} else if (col == 6 || col == 7) {
			return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
		} else {
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		}
		
	}

}
