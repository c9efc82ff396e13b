package com.drarara.core.tablemodels.reports.workorder;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Work orders led by the building: building, number, date, title and progress.
 */
@SuppressWarnings("serial")
public class WorkorderByBuildingTableModel extends GenericTableModel {

	public WorkorderByBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Building", "Number", "Date", "Title", "Progress" };
	}
}
