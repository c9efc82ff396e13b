package com.drarara.core.tablemodels.reports.tenant;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Tenants of one landlord by building: name, building, unit, home and work phone.
 */
@SuppressWarnings("serial")
public class TenantByBuildingForOneLandlordTableModel extends GenericTableModel {

	public TenantByBuildingForOneLandlordTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Building", "Unit", "Home Phone", "Work Phone" };
	}
}
