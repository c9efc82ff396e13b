package com.drarara.core.tablemodels.reports.tenant;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * The tenant list: name, building, unit, status, lease start and end, monthly rent.
 */
@SuppressWarnings("serial")
public class TenantTableModel extends GenericTableModel {

	public TenantTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Building", "Unit", "Status", "Start Date", "End Date", "Monthly Rent" };
	}
}
