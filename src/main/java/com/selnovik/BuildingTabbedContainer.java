package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * Buildings tab of the vendor screen: the buildings the vendor serves, listed in a table. The tab
 * has no detail card; buildings are edited in the Buildings workarea.
 */
public class BuildingTabbedContainer extends AbstractTablePanel {

	/**
	 * Assigned in createTablePanel, which the superclass constructor calls, so it keeps no
	 * initializer.
	 */
	private BuildingTabbedTable tableTab;

	public BuildingTabbedContainer(UiContext context) {
		super(context);
	}

	public void setBuildings(Vector<Building> buildings) {
		updateBuildings(buildings, true);
	}

	/**
	 * With refresh false the table card is shown without reloading it.
	 */
	public void updateBuildings(Vector<Building> buildings, boolean refresh) {
		tableTab.setBuildings(buildings);
		showTableView(refresh);
	}

	@Override
	public boolean hasDataPanel() {
		return false;
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		return null;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext context) {
		tableTab = new BuildingTabbedTable(context);
		return tableTab;
	}
}
