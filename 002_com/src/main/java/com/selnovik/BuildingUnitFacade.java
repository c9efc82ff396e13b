package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

/**
 * Facade layer providing a unified interface for BuildingUnit operations. On the desktop it is
 * also the BuildingUnitRepository of the screens: each repository method runs the service method
 * that the client's request of the same operation code reaches on the server.
 */
public class BuildingUnitFacade implements BuildingUnitService, BuildingUnitRepository {
    
    /**
     * Each method forwards to a static BuildingUnitFacade2 method with its arguments unchanged.
     * The class holds no state, so any instance behaves the same.
     */
    @Override
    public BuildingUnit[] getAllUnits() {
        return BuildingUnitFacade2.getBuildingUnits();
    }
    
    @Override
    public Vector<BuildingUnit> getUnitList() {
        return BuildingUnitFacade2.getBuildingUnitList();
    }
    
    @Override
    public BuildingUnit[] getUnitsByProperty(int propertyId) {
        return BuildingUnitFacade2.getUnitsForBuilding(propertyId);
    }
    
    @Override
    public Vector<BuildingUnit> getUnitListByProperty(int propertyId) {
        return BuildingUnitFacade2.getUnitListForBuilding(propertyId);
    }
    
    @Override
    public Vector<BuildingUnit> getUnitListByOwner(int ownerId) {
        return BuildingUnitFacade2.getUnitListByGroup(ownerId);
    }
    
    /**
     * saveUnit, deleteUnit and setUnitActive are the only methods here that declare
     * DataAccessException. It reaches the caller unwrapped.
     */
    @Override
    public BuildingUnit saveUnit(BuildingUnit unit) throws DataAccessException {
        return BuildingUnitFacade2.saveBuildingUnit(unit);
    }
    
    @Override
    public boolean deleteUnit(int unitItemId) throws DataAccessException {
        return BuildingUnitFacade2.deleteBuildingUnit(unitItemId);
    }
    
    @Override
    public boolean isUnitActive(int unitItemId) {
        return BuildingUnitFacade2.hasBuildingUnit(unitItemId);
    }
    
    @Override
    public boolean setUnitActive(int unitItemId, boolean active) throws DataAccessException {
        return BuildingUnitFacade2.updateBuildingUnitActive(unitItemId, active);
    }
    
    /**
     * This and getUnitsForBuilding both take a Building but call different BuildingUnitFacade2
     * methods. Neither returns an array.
     */
    @Override
    public BuildingUnit getUnitForBuilding(Building building) {
        return BuildingUnitFacade2.getBuildingUnit(building);
    }
    
    @Override
    public BuildingUnit getUnitsForBuilding(Building building) {
        return BuildingUnitFacade2.getBuildingUnitByBuilding(building);
    }
    
    @Override
    public BuildingUnit[] getUnitsByCategory(int categoryId) {
        return BuildingUnitFacade2.getUnitArrayByVendor(categoryId);
    }
    
    @Override
    public int getUnitCount() {
        return BuildingUnitFacade2.countBuildingUnits();
    }
    
    @Override
    public BuildingUnit getUnitForProperty(int propertyId, int unitId) {
        return BuildingUnitFacade2.attachUnitTo(propertyId, unitId);
    }
    
    @Override
    public BuildingUnit getUnitForOwner(BuildingUnit entry, int ownerId) {
        return BuildingUnitFacade2.updateUnitRecord(entry, ownerId);
    }
    
    @Override
    public BuildingUnit getUnitById(int unitId) {
        return BuildingUnitFacade2.getUnitById(unitId);
    }

    @Override
    public BuildingUnit[] getUnitsArray(int buildingId) {
        return getUnitsByProperty(buildingId);
    }

    @Override
    public BuildingUnit[] getUnitsForTenant(int tenantId) {
        return getUnitsByCategory(tenantId);
    }

    @Override
    public BuildingUnit getUnitAt(int unitId, int userId) {
        return getUnitForProperty(unitId, userId);
    }

    @Override
    public Vector<BuildingUnit> getUnitsByBuilding(int buildingId) {
        return getUnitListByProperty(buildingId);
    }

    @Override
    public Vector<BuildingUnit> getUnitsByStatus(int buildingId) {
        return getUnitListByOwner(buildingId);
    }

    @Override
    public int countUnits() {
        return getUnitCount();
    }

    @Override
    public BuildingUnit getFirstUnitForBuilding(Building building) {
        return getUnitsForBuilding(building);
    }

    @Override
    public boolean isUnitVacant(int unitId) {
        return deleteUnit(unitId);
    }

    @Override
    public boolean isUnitLeased(int unitId) {
        return isUnitActive(unitId);
    }

    @Override
    public boolean setUnitFlag(int unitId, boolean flag) {
        return setUnitActive(unitId, flag);
    }

    @Override
    public BuildingUnit updateUnitAt(BuildingUnit unit, int userId) {
        return getUnitForOwner(unit, userId);
    }
}
