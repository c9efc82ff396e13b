package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

/**
 * Building unit access by owner, tenant, building and status.
 */
public interface BuildingUnitRepository {

	public abstract BuildingUnit[] getAllUnits();

	public abstract Vector<BuildingUnit> getUnitList();


	public abstract BuildingUnit[] getUnitsArray(int ownerId);

	public abstract BuildingUnit saveUnit(BuildingUnit u);

	public abstract BuildingUnit[] getUnitsForTenant(
			int tenantId);

	/**
	 * The first argument is a position; type selects the list it indexes into.
	 */
	public abstract BuildingUnit getUnitAt(int index, int type);

	public abstract Vector<BuildingUnit> getUnitsByBuilding(int buildingId);
	
	public abstract Vector<BuildingUnit> getUnitsByStatus(int type);

	public abstract int countUnits();

	public abstract BuildingUnit getFirstUnitForBuilding(
			final Building b);
	
	public abstract boolean deleteUnit(int unit_id);
	
	public abstract boolean purgeUnit(int unit_id);

	public abstract BuildingUnit getUnitById(int unit_id);

	/**
	 * takenFlag is the value stored; the boolean result reports the call's outcome.
	 */
	public abstract boolean setUnitFlag(int unit_id, boolean takenFlag);

	/**
	 * Replaces the unit at position i and returns the stored unit.
	 */
	public abstract BuildingUnit updateUnitAt(BuildingUnit bu, int i);

	

	public abstract BuildingUnit getUnitForBuilding(
			final Building b);

}
