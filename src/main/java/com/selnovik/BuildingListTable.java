/*
 * Turns a Vector of buildings into table rows of name, address and city. A fourth column holds the
 * Building object itself, and that column is hidden once the columns are ready.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Name, address and city of each building; the hidden last column holds the building itself.
 */
public class BuildingListTable extends AbstractDataTable {

	public static final String[] COLUMN_NAMES = new String[] {"Name", "Address", "City", "data"};
	protected static final int COL_DATA_INDEX = 3;

	private Vector<Building> buildings = new Vector<Building>();

	public BuildingListTable(AbstractDataPanel parent, UiContext context) {
		super(parent, "BuildingListTable", context);
	}

	public void setBuildings(Vector<Building> buildings) {
		// Keeps the caller's Vector by reference, and getRows reads it again on each call.
		this.buildings = buildings;
	}

	@Override
	public Object[][] getRows() {
		// A null list yields null rows.
		if (buildings == null) return null;
		Object[][] rows = new Object[buildings.size()][];
		for (int i = 0; i < buildings.size(); i++) {
			Building building = buildings.elementAt(i);
			// Keeping the Building in the last cell lets code that reads column 3 get the object
			// back for a row.
			rows[i] = new Object[] {building.getName(), building.getAddress(), building.getCity(), building};
		}
		return rows;
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

	@Override
	public void onColumnsReady() {
		// Hidden only after the columns exist, because hiding needs them to be built first.
		hideColumn(COL_DATA_INDEX);
	}
}
