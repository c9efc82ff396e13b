/*
 * Fills a building-and-unit selector. The building list comes from BuildingService, limited to the
 * active owner when there is one, then sorted and headed by the SINGLE_UNIT placeholder. Choosing
 * a building loads its units from BuildingUnitService behind an ALL_UNITS entry. The unit box
 * starts disabled, and resetSelection returns both boxes to their first entry.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

@SuppressWarnings("serial")
public class BuildingUnitPanel extends BuildingSelector {
    /**
     * Placeholder that loadBuildings inserts at index 0 of every building list it returns.
     */
    public static final Building SINGLE_UNIT = new Building("Single unit",
                                                            "All", true);

    /**
     * Shared first entry of every unit list, written over index 0 by loadUnits.
     */
    public static final BuildingUnit ALL_UNITS = new BuildingUnit("All");

    public BuildingUnitPanel(UiContext details) {
        super(details);
        // Prototype values fix the preferred width of the combo boxes, so long names do not resize
        // them when the lists are reloaded.
        getBuildingBox().setPrototypeDisplayValue(new Building(
                                                       "Multi-unit",
                                                       "mmmmmmmmmmmmmmmmmmmmmm"));
        getUnitBox().setPrototypeDisplayValue(new BuildingUnit(
                "mmmmmmmmmmmmm"));
        getUnitBox().setEnabled(false);
    }

    /**
     * Returns the ID of the selected building unit.
     * 
     * @return The ID of the selected building unit. If no building unit is selected,
     *         <code>-1</code> is returned.
     */
    public int getSelectedUnitId() {
        BuildingUnit unit = (BuildingUnit)getSelectedUnit();
        return unit == null ? -1 : unit.getID();
    }

    @Override
    protected Building[] loadBuildings() {
        Vector<Building> buildings = new Vector<Building>(1);
        // With an active owner only that owner's buildings are listed; otherwise every building
        // is.
        if (AppContext.hasActiveOwner()) {
			Building[] newData = ServiceLocator.getInjector()
			        .getInstance(BuildingService.class).getBuildingsForOwner(AppContext.getActiveOwner().getOwnerID());
			buildings = new Vector<Building>(Arrays.asList(newData));
        } else {
            buildings = ServiceLocator.getInjector().getInstance(BuildingService.class)
                    .getAllBuildings();
        }
		// Sorting runs before the placeholder is inserted, so SINGLE_UNIT stays first whatever
		// order the comparator gives.
		Collections.sort(buildings, new BuildingComparator());

        buildings.add(0, SINGLE_UNIT);
        // toArray with a typed Building array returns a Building[], which is why the cast below
        // succeeds.
        Object[] newData = buildings.toArray(
                new Building[buildings.size()]);

        return (Building[])newData;
    }

    @Override
    protected void loadUnits(int buildingId) {
        Vector<BuildingUnit> buildingUnits = new Vector<BuildingUnit>();
        // A blank unit reserves index 0 and is replaced by ALL_UNITS once the real units are
        // appended. For buildingId -1 the list ends up holding only ALL_UNITS.
        buildingUnits.add(new BuildingUnit());
        if (buildingId != -1) {
            buildingUnits.addAll(
                    ServiceLocator.getInjector()
                            .getInstance(BuildingUnitService.class).getUnits(
                                                                          buildingId));
        }
        buildingUnits.set(0, ALL_UNITS);
        setUnits(buildingUnits
                .toArray(new BuildingUnit[buildingUnits.size()]));
    }

    /**
     * Index 0 holds SINGLE_UNIT and ALL_UNITS when the lists were filled by the load methods. The
     * unit box is disabled again, as in the constructor.
     */
    public void resetSelection() {
        getBuildingBox().setSelectedIndex(0);
        getUnitBox().setSelectedIndex(0);
        getUnitBox().setEnabled(false);
    }
}
