package com.drarara.core.tablemodels.reports.lease;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Expiring leases of one building: start, end, tenant, unit, security deposit and monthly rent.
 */
@SuppressWarnings("serial")
public class LeaseExpirationForBuildingTableModel extends GenericTableModel {

	public LeaseExpirationForBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Start Date", "End Date", "Tenant", "Unit", "Security Deposit", "Monthly Rent" };
	}
}
