/*
 * Implements BuildingUnitService as a stateless pass-through: every method calls one static
 * BuildingUnitFacade2 method with the same arguments and returns its result unchanged. Methods
 * taking a property id, owner id, category id or Building pick out subsets of units, while the
 * save, delete, purge and remove methods change stored units, all through BuildingUnitFacade2.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

/**
 * Facade layer providing a unified interface for BuildingUnit operations.
 */
public class BuildingUnitFacade implements BuildingUnitService {
    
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
        // The owner id is handed on as the argument of getUnitListByGroup.
        return BuildingUnitFacade2.getUnitListByGroup(ownerId);
    }
    
    /**
     * saveUnit, deleteUnit and removeUnit are the only methods here that declare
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
    public boolean purgeUnit(int unitItemId) {
        return BuildingUnitFacade2.purgeBuildingUnit(unitItemId);
    }
    
    @Override
    public boolean removeUnit(int unitItemId, boolean softDelete) throws DataAccessException {
        // softDelete is passed through untouched, so whatever it selects is decided in
        // removeBuildingUnit.
        return BuildingUnitFacade2.removeBuildingUnit(unitItemId, softDelete);
    }
    
    @Override
    public BuildingUnit getUnitForBuilding(Building building) {
        return BuildingUnitFacade2.getBuildingUnit(building);
    }
    
    @Override
    public BuildingUnit getUnitsForBuilding(Building building) {
        // Returns one BuildingUnit, like getUnitForBuilding above, but obtained through
        // getBuildingUnitByBuilding rather than getBuildingUnit.
        return BuildingUnitFacade2.getBuildingUnitByBuilding(building);
    }
    
    @Override
    public BuildingUnit[] getUnitsByCategory(int categoryId) {
        // The category id is passed to getUnitArrayByVendor as is.
        return BuildingUnitFacade2.getUnitArrayByVendor(categoryId);
    }
    
    @Override
    public int getUnitCount() {
        return BuildingUnitFacade2.countBuildingUnits();
    }
    
    @Override
    public BuildingUnit loadUnitWithDetails(int propertyId, int unitId) {
        return BuildingUnitFacade2.loadUnitWithDetails(propertyId, unitId);
    }
    
    @Override
    public BuildingUnit saveUnitWithDetails(BuildingUnit entry, int ownerId) {
        // ownerId goes to saveUnitWithDetails beside the entry, and the unit that call returns is
        // passed back to the caller.
        return BuildingUnitFacade2.saveUnitWithDetails(entry, ownerId);
    }
    
    @Override
    public BuildingUnit getUnitById(int unitId) {
        return BuildingUnitFacade2.getUnitById(unitId);
    }
}
