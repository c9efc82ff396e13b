package com.drarara.core.tablemodels.reports.securityList;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Security deposits: tenant, unit and address, city, state, lease start and end, deposit.
 */
@SuppressWarnings("serial")
public class SecurityDepositTableModel extends GenericTableModel {

	public SecurityDepositTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Tenant", "Unit", "City", "State", "Start Date", "End Date", "Security Deposit" };
	}
}
