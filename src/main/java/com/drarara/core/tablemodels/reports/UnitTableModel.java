package com.drarara.core.tablemodels.reports;

/**
 * The unit list: unit, tenant and the tenant's e-mail.
 */
@SuppressWarnings("serial")
public class UnitTableModel extends GenericTableModel {

	public UnitTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Unit", "Tenant", "Email" };
	}
}
