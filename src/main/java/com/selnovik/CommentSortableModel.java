/*
 * Sorting model for the comment table. It declares Integer, LocalDate and String column classes
 * and a matching comparator for each, so the registered renderers and the sort order fit the row
 * layout built by CommentTable.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class CommentSortableModel extends SortableTableModel {
	final CommentTable owner;

	CommentSortableModel(final CommentTable commentComponent, final TableModel model) {
        super(model);
        this.owner = commentComponent;
    }

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
	    // Column 0 holds the data status and column 1 the date. The comment text and the hidden
	    // data column fall through to String.
	    if(columnIndex == 0) return Integer.class;
    	if(columnIndex == 1) return LocalDate.class;
		return String.class;
	}

    public ComparatorContext getColumnComparatorContext(final int column) {
    	// Each comparator matches the class reported for the same column, so column 0 sorts
    	// numerically and column 1 by date.
    	if(column == 0) return SortableTablePanel.INTEGER_COMPARATOR;
    	if(column == 1) return SortableTablePanel.LOCAL_DATE_COMPARATOR;
    	return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
