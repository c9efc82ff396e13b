/*
 * Sorting wrapper for AccountingEntriesTable rows. Column 0 is typed LocalDate and sorted by date,
 * description and category use natural text order, and amount uses plain text order. Every other
 * column reports String and returns no comparator context.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class SortableEntryTableModel extends SortableTableModel {

		   final AccountingEntriesTable table;
	SortableEntryTableModel( AccountingEntriesTable table, TableModel model) {
		super(model);
		this.table = table;
	}
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int column) {
	   switch (column) {
	    case AccountingEntriesTable.DATE_COLUMN:
	     return LocalDate.class;
	     default:
	     // Reporting String for every non-date column lets AccountingEntriesTable's String default
	     // renderer cover them.
	     return String.class;
	   }
	  }
	  public ComparatorContext getColumnComparatorContext(int column) {
		    switch (column) {
		     case AccountingEntriesTable.DATE_COLUMN:
		      return SortableTablePanel.LOCAL_DATE_COMPARATOR;
		     case AccountingEntriesTable.DESCRIPTION_COLUMN:
		     case AccountingEntriesTable.CATEGORY_COLUMN:
		      return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
		     case AccountingEntriesTable.AMOUNT_COLUMN:
		      // The amount column holds formatted text from MoneyUtils, so it is compared as text.
		      return SortableTablePanel.TEXT_COMPARATOR;
		     default:
		      // No comparator context is supplied for account, payment type, tenant, building,
		      // unit, vendor or the hidden entry column.
		      return null;
		    }
	  }
}
