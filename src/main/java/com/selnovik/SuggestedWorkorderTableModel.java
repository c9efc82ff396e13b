/*
 * Sortable wrapper that types column 0 as LocalDate and every other column as String, and picks a
 * text comparator for each column.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class SuggestedWorkorderTableModel extends SortableTableModel {

	final SuggestedWorkorderTable workorderTable;

	SuggestedWorkorderTableModel(SuggestedWorkorderTable workorderTable,
			TableModel tableModel) {
		super(tableModel);
		this.workorderTable = workorderTable;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// only the date column is typed; everything else is shown as text
		if(columnIndex == 0)
			return LocalDate.class;
			
		return String.class;
	}
	
	public ComparatorContext getColumnComparatorContext(int column) {
		// Priority (column 3) and status (column 2) get their own comparator contexts. Date,
		// description and the hidden workorder column all fall through to the natural text
		// comparator.
		if (column == 3)
			return SortableTablePanel.NONARY_TEXT_COMPARATOR;
		else if (column == 2)
			return SortableTablePanel.OCTONARY_TEXT_COMPARATOR;
		return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
	}


}
