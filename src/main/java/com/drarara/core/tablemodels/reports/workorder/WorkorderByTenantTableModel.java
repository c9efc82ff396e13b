package com.drarara.core.tablemodels.reports.workorder;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Work orders led by the tenant: tenant, number, date, title and progress.
 */
@SuppressWarnings("serial")
public class WorkorderByTenantTableModel extends GenericTableModel {

	public WorkorderByTenantTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Number", "Date", "Title", "Progress" };
	}
}
