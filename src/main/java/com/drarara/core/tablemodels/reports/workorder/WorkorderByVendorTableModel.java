package com.drarara.core.tablemodels.reports.workorder;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Work orders led by the vendor: vendor, number, date, title and progress.
 */
@SuppressWarnings("serial")
public class WorkorderByVendorTableModel extends GenericTableModel {

	public WorkorderByVendorTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Vendor", "Number", "Date", "Title", "Progress" };
	}
}
