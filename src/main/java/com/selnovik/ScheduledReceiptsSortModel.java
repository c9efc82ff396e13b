/*
 * Wraps a table model for JIDE sorting of the scheduled receipts table. It reports LocalDate as
 * the class of the date column and String for the others. It also picks a comparator per column: a
 * local-date comparator for dates, plain text for the amount, and natural text for the rest.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.components.SortableTablePanel;

/**
 * A JIDE table sort model that supports most appropriate sorting for rows.
 */
class ScheduledReceiptsSortModel extends SortableTableModel {

	final ScheduledReceiptsTable table;

	ScheduledReceiptsSortModel(ScheduledReceiptsTable table, TableModel model) {
		super(model);
		this.table = table;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// identify column class to force sorters
		if (column == ScheduledReceiptsTable.COLUMN_DATE) {
			return LocalDate.class;
		} else if (column == ScheduledReceiptsTable.COLUMN_TENANT) {
			return String.class;
		} else {
			return String.class;
		}
	}

	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == ScheduledReceiptsTable.COLUMN_DATE) {
			return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		} else if (column == ScheduledReceiptsTable.COLUMN_AMOUNT) {
			// Amount cells hold text from MoneyUtils.format, so they are compared as text rather
			// than as numbers.
			return SortableTablePanel.TEXT_COMPARATOR;
		} else {
			return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		}
	}

}
