package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * The work order list as printed: number, date, description, status and priority, one row per
 * work order.
 */
@SuppressWarnings("serial")
public class WorkorderListTableModel extends GenericTableModel {

	public static final String[] COLUMN_NAMES = { "Number", "Date", "Description", "Status", "Priority" };

	public WorkorderListTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return COLUMN_NAMES;
	}
}
