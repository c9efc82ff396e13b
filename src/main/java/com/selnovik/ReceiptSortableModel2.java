/*
 * Sorts the receipt table. Columns 0, 2 and 3 report LocalDate and sort with the date comparator.
 * Column 4, the formatted amount string, sorts with the plain text comparator. Every other column
 * reports String and sorts with the natural text comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class ReceiptSortableModel2 extends SortableTableModel {
	final ReceiptTable receiptTable;
	ReceiptSortableModel2(ReceiptTable receiptTable, TableModel model) {
		super(model);
		this.receiptTable = receiptTable;
	}
	
	@Override
	public Class<?> getColumnClass (int i) {
		switch (i) {
		case 0:
		case 2:
		case 3:
			return LocalDate.class;
		}
		
		return String.class;
		
		
	}
	
	public ComparatorContext getColumnComparatorContext(int i) { 
		switch (i) {
		case 0:
		case 2:
		case 3:
			return SortableTablePanel.LOCAL_DATE_COMPARATOR;
			
		case 4:
			return SortableTablePanel.TEXT_COMPARATOR;
		}
		
		return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}
	
}
