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
	 * Reads the unit and loads its details.
	 */
	public abstract BuildingUnit loadUnitWithDetails(int unitId, int userId);

	public abstract Vector<BuildingUnit> getUnitsByBuilding(int buildingId);
	
	public abstract Vector<BuildingUnit> getActiveUnitsByBuilding(int buildingId);

	public abstract int countUnits();

	public abstract BuildingUnit getFirstUnitForBuilding(
			final Building b);
	
	public abstract boolean deleteUnit(int unit_id);
	
	public abstract boolean purgeUnit(int unit_id);

	public abstract BuildingUnit getUnitById(int unit_id);

	/**
	 * Deletes the unit; with softDelete a unit still in use is kept and false is returned.
	 */
	public abstract boolean removeUnit(int unit_id, boolean softDelete);

	/**
	 * Saves the unit with its details and returns the stored unit.
	 */
	public abstract BuildingUnit saveUnitWithDetails(BuildingUnit bu, int userId);

	

	public abstract BuildingUnit getUnitForBuilding(
			final Building b);

}
