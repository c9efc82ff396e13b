package com.drarara.core.tablemodels.reports;

/**
 * The building list: name, address, city, state, zip and unit.
 */
@SuppressWarnings("serial")
public class BuildingTableModel extends GenericTableModel {

	public BuildingTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Address", "City", "State", "Zip", "Unit" };
	}
}
