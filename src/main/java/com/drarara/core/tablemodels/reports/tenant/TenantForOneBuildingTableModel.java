package com.drarara.core.tablemodels.reports.tenant;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Tenants of one building: name, unit, lease end and monthly rent.
 */
@SuppressWarnings("serial")
public class TenantForOneBuildingTableModel extends GenericTableModel {

	public TenantForOneBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Unit", "End Date", "Monthly Rent" };
	}
}
