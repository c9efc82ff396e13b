package com.drarara.core.tablemodels.reports.lease;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Expiring leases: start, end, tenant, building address, unit, security deposit and monthly rent.
 */
@SuppressWarnings("serial")
public class LeaseExpirationTableModel extends GenericTableModel {

	public LeaseExpirationTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Start Date", "End Date", "Tenant", "Address", "Unit", "Security Deposit", "Monthly Rent" };
	}
}
