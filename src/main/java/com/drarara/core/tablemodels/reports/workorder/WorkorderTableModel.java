/*
 * Work order report table with five columns; rows keep the caller's order unless a comparator is
 * set through GenericTableModel.
 */
package com.drarara.core.tablemodels.reports.workorder;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Work orders: number, date, title, progress and priority.
 */
@SuppressWarnings("serial")
public class WorkorderTableModel extends GenericTableModel {

	public WorkorderTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		// Runs inside the superclass constructor, before this class's fields are set, so it must
		// not read them.
		return new String[] { "Number", "Date", "Title", "Progress", "Priority" };
	}
}
