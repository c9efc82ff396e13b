/*
 * Sort wrapper for the scheduled-invoice table that tells the grid which column holds dates and
 * which comparator each column sorts with.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class ScheduledInvoiceSortModel extends SortableTableModel {
	final ScheduledInvoiceTable owner;

	//---------------------------------------------------------------
	ScheduledInvoiceSortModel(ScheduledInvoiceTable owner, TableModel model) {
		super(model);
		this.owner = owner;
	}

	//---------------------------------------------------------------
	@Override
	public Class<?> getColumnClass(int column) {
		// Only the start date column reports LocalDate, so it picks up the LocalDate renderer
		// registered by ScheduledInvoiceTable; every other column reports String.
		if (column == ScheduledInvoiceTable.COL_START_DATE)
			return LocalDate.class;
		return String.class;
	}
	
	//---------------------------------------------------------------
	public ComparatorContext getColumnComparatorContext(int column) {
		// The start date sorts as a date, the amount as plain text and every other column in
		// natural text order.
		if (column == ScheduledInvoiceTable.COL_START_DATE)
			return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		else if(column == ScheduledInvoiceTable.COL_AMOUNT)
			return SortableTablePanel.TEXT_COMPARATOR;
		else
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}

	//---------------------------------------------------------------

}
