/*
 * Sorting model for the document table. Column classes and comparators follow the row layout of
 * DocumentTable, where columns 0 and 2 hold integers and column 3 holds a date.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class DocumentSortableModel extends SortableTableModel
{
	final DocumentTable owner;
	
	DocumentSortableModel(final DocumentTable documentComponent, final TableModel model) {
        super(model);
        this.owner = documentComponent;
    }

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
	    // Column 0 is the data status and column 2 the 0/1 PDF flag. Both are Integer, so
	    // DocumentTable's Integer renderer draws them: icons in column 2, status in column 0.
	    if(columnIndex == 0 ||
	       columnIndex == 2) return Integer.class;
    	if(columnIndex == 3) return LocalDate.class;
		return String.class;
	}

    public ComparatorContext getColumnComparatorContext(final int column) {
		// Comparators match the declared classes, so the format column sorts non-PDF (0) before
		// PDF (1) in ascending order.
		if(column == 0 ||
	       column == 2) return SortableTablePanel.INTEGER_COMPARATOR;
    	if(column == 3) return SortableTablePanel.LOCAL_DATE_COMPARATOR;
    	return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
