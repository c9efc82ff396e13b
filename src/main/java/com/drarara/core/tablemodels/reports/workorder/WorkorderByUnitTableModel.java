package com.drarara.core.tablemodels.reports.workorder;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Work orders led by the unit: unit, number, date, title and progress.
 */
@SuppressWarnings("serial")
public class WorkorderByUnitTableModel extends GenericTableModel {

	public WorkorderByUnitTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Unit", "Number", "Date", "Title", "Progress" };
	}
}
