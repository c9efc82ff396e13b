package com.drarara.core.tablemodels.reports.other;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Vacant units of one building: address, unit, city, state, zip and rent.
 */
@SuppressWarnings("serial")
public class VacancyForOneBuildingTableModel extends GenericTableModel {

	public VacancyForOneBuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Address", "Unit", "City", "State", "Zip", "Rent" };
	}
}
