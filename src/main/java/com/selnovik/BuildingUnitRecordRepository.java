/*
 * Declares unit lookups that return arrays or Vectors, keyed by building, branch, lease, tenant or
 * an id pair. It also declares saving, occupancy and vacancy checks, availability changes, the
 * first and last unit of a building, and a count. Only save, isOccupied and setAvailable declare
 * the checked CodedException.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

public interface BuildingUnitRecordRepository {
    BuildingUnit[] getAll();

    Vector<BuildingUnit> getList();

    BuildingUnit[] findArrayByBuilding(int buildingId);

    Vector<BuildingUnit> findListByBuilding(int branchId);

    Vector<BuildingUnit> findListByLease(int leaseId);

    BuildingUnit save(BuildingUnit buildingUnit) throws CodedException;

    boolean isOccupied(int buildingId) throws CodedException;

    boolean isVacant(int unitId);

    boolean setAvailable(int unitId, boolean available) throws CodedException;

    BuildingUnit findFirstForBuilding(Building building);

    BuildingUnit findLastForBuilding(Building building);

    BuildingUnit[] findArrayByTenant(int tenantId);

    int count();

    BuildingUnit findByPair(int branchId, int recordId);

    BuildingUnit updateFor(BuildingUnit onsiteUnitManager, int recordId);

    BuildingUnit findLastById(int branchId);
}
