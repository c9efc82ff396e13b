/*
 * Declares the unit operations behind one interface, offering most lookups both as arrays and as
 * Vectors; among the write calls, saveUnit, deleteUnit and removeUnit declare DataAccessException,
 * while purgeUnit and saveUnitWithDetails declare none.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

/**
 * Server unit calls, which ServiceBindingModule binds to BuildingUnitFacade.
 */
public interface BuildingUnitService {
    BuildingUnit[] getAllUnits();

    Vector<BuildingUnit> getUnitList();

    BuildingUnit[] getUnitsByProperty(int propertyId);

    Vector<BuildingUnit> getUnitListByProperty(int propertyId);

    Vector<BuildingUnit> getUnitListByOwner(int ownerId);

    BuildingUnit saveUnit(BuildingUnit unit) throws DataAccessException;

    boolean deleteUnit(int unitItemId) throws DataAccessException;

    /**
     * Declares no exception, so a caller learns of failure only through the boolean result or an
     * unchecked exception.
     */
    boolean purgeUnit(int unitItemId);

    boolean removeUnit(int unitItemId, boolean softDelete) throws DataAccessException;

    BuildingUnit getUnitForBuilding(Building building);

    BuildingUnit getUnitsForBuilding(Building building);

    BuildingUnit[] getUnitsByCategory(int categoryId);

    int getUnitCount();

    BuildingUnit loadUnitWithDetails(int propertyId, int unitId);

    BuildingUnit saveUnitWithDetails(BuildingUnit entry, int ownerId);

    BuildingUnit getUnitById(int unitId);
}
