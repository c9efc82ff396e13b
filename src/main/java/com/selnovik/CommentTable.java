/*
 * Table of a record's comments with status, date and text columns, plus a hidden column that
 * carries the Comment object. getRows sorts the record's own comment vector with CommentComparator
 * and then builds one row per comment. CommentSortableModel supplies the column classes and
 * comparators.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.UiContext;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

public class CommentTable extends AbstractDataTable
{
	private static final int DATE_COLUMN = 1;
	private static final int COMMENT_COLUMN = 2;
	protected static final int DATA_COLUMN = 3;
	/**
	 * Index 3, "data", is hidden in onColumnsReady and used only to get back the Comment for a
	 * row.
	 */
	public static final String[] columnNames = {" ", "Date", "Comment", "data"};

	public CommentTable(final CommentTabbedTable commentTabs, final String name, final UiContext ui) {
		// A fixed suffix is appended to the panel name to form the table's own name.
		super(commentTabs, name + "." + "2612050105pm", ui);
	}

// Layout

	@Override
	public void onColumnsReady() {
		// Column 0 is limited to 10 pixels because it only shows the status through
		// DataStatusCellRenderer.
		setMaxWidth(0, 10);
		setPreferredWidth(DATE_COLUMN, 20);
		setPreferredWidth(COMMENT_COLUMN, 400);
		hideColumn(DATA_COLUMN);
	}

	@Override
	public void onInit() {
		registerRenderer(Integer.class, new DataStatusCellRenderer());
		registerRenderer(LocalDate.class, new DateCellRenderer());
	}
	
// Data

	private Vector<Comment> getComments() {
		// With no record loaded there are no comments, and getRows returns null.
		if(getData() == null) return null;
		
		return getData().getComments();
	}

	@Override
	public Object[][] getRows() {
		final Vector<Comment> comments = getComments();
		if(comments == null) return null;
		// Sorts the record's vector in place, so the record itself keeps the new order.
		sortRows();

		final Object[][] rows = new Object[comments.size()][];

		for(int i=0; i < comments.size(); i++) {
			final Comment comment = comments.elementAt(i);
			// The element order must match column indices 0 to 3 and the classes reported by
			// CommentSortableModel.
			rows[i] = new Object[] {
				comment.getDataStatus(),
				comment.getDate(),
				comment.getNotes(),
				comment
			};
		}
		return rows;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	public void sortRows() {
		// Expects a record to be loaded; getRows checks for null before calling this.
		Collections.sort(getComments(), new CommentComparator());
	}

    @Override
	public SortableTableModel createModel(final Object[][] rows, final Object[] columnNames) {
    	return new CommentSortableModel(this, new DataTableModel(rows, columnNames));
    }
}
