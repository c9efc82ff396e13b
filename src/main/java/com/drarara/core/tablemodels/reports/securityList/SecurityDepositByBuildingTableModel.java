package com.drarara.core.tablemodels.reports.securityList;

/**
 * Security deposits led by the building: building, tenant, unit and address, city, state, lease start and end, deposit,
 * with the total row of SecurityDepositTableModel.
 */
@SuppressWarnings("serial")
public class SecurityDepositByBuildingTableModel extends SecurityDepositTableModel {

	public SecurityDepositByBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Building", "Tenant", "Unit", "City", "State", "Start Date", "End Date", "Security Deposit" };
	}
}
