/*
 * Serves building-unit reads and writes in the desktop process by forwarding every call, with its
 * arguments unchanged, to one static BuildingUnitOperations method. The class keeps no state and
 * does no connection handling or validation of its own.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

/**
 * The desktop's BuildingUnitRepository: each call goes to the BuildingUnitOperations method that
 * runs the same BuildingUnitDao work as the server does for the request of the same operation
 * code (BuildingUnitRemote on the client).
 */
public class LocalBuildingUnitRepository implements BuildingUnitRepository {

	@Override
	public BuildingUnit[] getAllUnits() {
		return BuildingUnitOperations.getAllUnits();
	}

	@Override
	public Vector<BuildingUnit> getUnitList() {
		return BuildingUnitOperations.getUnitList();
	}

	/**
	 * getUnitsArray reaches getUnitsForBuilding, while getUnitsByBuilding below reaches
	 * getUnitsForProperty, so when tracing, follow the call rather than the interface name.
	 */
	@Override
	public BuildingUnit[] getUnitsArray(int buildingId) {
		return BuildingUnitOperations.getUnitsForBuilding(buildingId);
	}

	@Override
	public BuildingUnit saveUnit(BuildingUnit u) {
		return BuildingUnitOperations.saveUnit(u);
	}

	@Override
	public BuildingUnit[] getUnitsForTenant(int tenantId) {
		return BuildingUnitOperations.getUnitsForTenant(tenantId);
	}

	/**
	 * The user id travels with the unit id to the operation that loads the unit's details.
	 */
	@Override
	public BuildingUnit loadUnitWithDetails(int unitId, int userId) {
		return BuildingUnitOperations.loadUnitWithDetails(unitId, userId);
	}

	@Override
	public Vector<BuildingUnit> getUnitsByBuilding(int buildingId) {
		return BuildingUnitOperations.getUnitsForProperty(buildingId);
	}

	@Override
	public Vector<BuildingUnit> getActiveUnitsByBuilding(int buildingId) {
		return BuildingUnitOperations.getActiveUnitsByBuilding(buildingId);
	}

	@Override
	public int countUnits() {
		return BuildingUnitOperations.countUnits();
	}

	/**
	 * This method and getUnitForBuilding both take a Building but reach two different operations.
	 */
	@Override
	public BuildingUnit getFirstUnitForBuilding(Building b) {
		return BuildingUnitOperations.getFirstUnitForBuilding(b);
	}

	/**
	 * deleteUnit, purgeUnit and removeUnit reach three separate operations, and each returns that
	 * operation's boolean unchanged.
	 */
	@Override
	public boolean deleteUnit(int unitId) {
		return BuildingUnitOperations.deleteUnit(unitId);
	}

	@Override
	public boolean purgeUnit(int unitId) {
		return BuildingUnitOperations.purgeUnit(unitId);
	}

	@Override
	public BuildingUnit getUnitById(int unitId) {
		return BuildingUnitOperations.getUnitById(unitId);
	}

	/**
	 * softDelete is passed through unchanged, so the caller chooses the kind of removal here.
	 */
	@Override
	public boolean removeUnit(int unitId, boolean softDelete) {
		return BuildingUnitOperations.removeUnit(unitId, softDelete);
	}

	@Override
	public BuildingUnit saveUnitWithDetails(BuildingUnit bu, int userId) {
		return BuildingUnitOperations.saveUnitWithDetails(bu, userId);
	}

	@Override
	public BuildingUnit getUnitForBuilding(Building b) {
		return BuildingUnitOperations.getUnitForBuilding(b);
	}
}
