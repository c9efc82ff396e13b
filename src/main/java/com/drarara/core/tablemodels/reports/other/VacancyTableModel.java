package com.drarara.core.tablemodels.reports.other;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Vacant units: building, address, unit, city, state, zip and rent.
 */
@SuppressWarnings("serial")
public class VacancyTableModel extends GenericTableModel {

	public VacancyTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Building", "Address", "Unit", "City", "State", "Zip", "Rent" };
	}
}
