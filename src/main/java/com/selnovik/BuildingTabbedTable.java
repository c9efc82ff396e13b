package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * The table card of the vendor's Buildings tab. It only lists; it has no view, new or delete.
 */
public class BuildingTabbedTable extends TabbedTableComponent {

	/**
	 * Assigned in createTable, which the superclass constructor calls, so it keeps no initializer.
	 */
	private BuildingListTable table;

	public BuildingTabbedTable(UiContext context) {
		super("BuildingTabbedTableComponent", context);
	}

	@Override
	public AbstractDataTable createTable(UiContext context) {
		table = new BuildingListTable(this, context);
		return table;
	}

	public void setBuildings(Vector<Building> buildings) {
		table.setBuildings(buildings);
	}

	@Override
	public boolean showNewButton() {
		return false;
	}

	@Override
	public boolean showViewButton() {
		return false;
	}

	@Override
	public boolean showDeleteButton() {
		return false;
	}
}
