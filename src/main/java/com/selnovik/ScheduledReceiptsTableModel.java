/*
 * Tells the sortable wrapper how to type and compare each column of the scheduled receipts table.
 * The start-date column is typed as LocalDate and sorted by the date comparator, the amount column
 * uses the amount comparator while still reported as String, and every other column is String with
 * text comparison.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.UiComponents;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Sorting wrapper for the scheduled receipts table. Column indexes come from
 * ScheduledReceiptsTableComponent.
 */
class ScheduledReceiptsTableModel extends SortableTableModel {

	final ScheduledReceiptsTableComponent owner;
	
	ScheduledReceiptsTableModel(ScheduledReceiptsTableComponent owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
	
	@Override
	public Class<?> getColumnClass(int column) {
		if (column == owner.START_DATE_COLUMN)
			return LocalDate.class;
		
		return String.class;
	}
	
	public ComparatorContext getColumnComparatorContext(int column) {
		if (column == owner.START_DATE_COLUMN)
			return UiComponents.DATE_COMPARATOR_CONTEXT;
		if (column == owner.AMOUNT_COLUMN)
			return UiComponents.AMOUNT_COMPARATOR_CONTEXT;
		
		return UiComponents.TEXT_COMPARATOR_CONTEXT;
	}
}
