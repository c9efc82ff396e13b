/*
 * Declares building lookup, search, paging, counting, save, insert and delete calls for the
 * server, with results as Building arrays or Vector lists; the interface holds no state and sets
 * no call order.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

/**
 * Server building calls, which ServiceBindingModule binds to BuildingGateway.
 */
public interface BuildingService {
    Building[] getAllBuildings();

    Building[] getBuildingsByProperty(int param1);

    Vector<Building> getBuildingListByProperty(int param1);

    Vector<Building> getBuildingList();

    Vector<Building> searchBuildings(int param1, String param2, String param3);

    Vector<Building> getActiveBuildings();

    Building[] getAllBuildingArray();

    Building[] getBuildingArrayFor(int param1);

    Vector<Building> getBuildingsWithUnits();

    int countBuildings(int param1);

    Building saveBuilding(Building param1, int param2);

    Building insertBuilding(Building param1, int param2);

    /**
     * This is the only method here that declares the checked DataAccessException, so callers must
     * catch or rethrow it; deleteBuildingCascade declares none.
     */
    boolean deleteBuilding(int param1) throws DataAccessException;

    boolean deleteBuildingCascade(int param1);

    Building getBuilding(int param1);

    Vector<Building> getBuildingsPaged(int param1, int param2);

    Vector<Building> getBuildingsInRange(int param1, int param2, int param3);
}
