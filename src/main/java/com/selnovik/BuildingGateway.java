/*
 * Adapts BuildingService onto the static BuildingService2 with one-line delegations and holds no
 * state, so calls need no order. Arguments go through in the order received, and arrays and
 * Vectors come back exactly as the service returns them. ServiceBindingModule binds
 * BuildingService to this class.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

public class BuildingGateway implements BuildingService {

    @Override
    public Building[] getAllBuildings() {
        return BuildingService2.getAllBuildings();
    }

    /**
     * getBuildingsByProperty goes to getBuildingsNotOwnedBy, while getBuildingListByProperty goes
     * to getBuildingsForLandlord. Switching between the array and Vector forms therefore switches
     * the service query as well.
     */
    @Override
    public Building[] getBuildingsByProperty(int param1) {
        return BuildingService2.getBuildingsNotOwnedBy(param1);
    }

    @Override
    public Vector<Building> getBuildingListByProperty(int param1) {
        return BuildingService2.getBuildingsForLandlord(param1);
    }

    @Override
    public Vector<Building> getBuildingList() {
        return BuildingService2.getBuildingList();
    }

    @Override
    public Vector<Building> searchBuildings(int param1, String param2, String param3) {
        return BuildingService2.searchBuildings(param1, param2, param3);
    }

    @Override
    public Vector<Building> getActiveBuildings() {
        return BuildingService2.loadAllBuildings();
    }

    @Override
    public Building[] getAllBuildingArray() {
        return BuildingService2.getMultiUnitBuildingsArray();
    }

    @Override
    public Building[] getBuildingArrayFor(int param1) {
        return BuildingService2.getBuildingsByVendor(param1);
    }

    @Override
    public Vector<Building> getBuildingsWithUnits() {
        return BuildingService2.getMultiUnitBuildings();
    }

    @Override
    public int countBuildings(int param1) {
        return BuildingService2.countUnits(param1);
    }

    /**
     * saveBuilding and insertBuilding both pass the Building and then the int, but they reach
     * distinct service methods, saveOrInsertBuilding and insertBuilding.
     */
    @Override
    public Building saveBuilding(Building param1, int param2) {
        return BuildingService2.saveOrInsertBuilding(param1, param2);
    }

    @Override
    public Building insertBuilding(Building param1, int param2) {
        return BuildingService2.insertBuilding(param1, param2);
    }

    /**
     * deleteBuilding declares DataAccessException and lets it pass through, while
     * deleteBuildingCascade declares none.
     */
    @Override
    public boolean deleteBuilding(int param1) throws DataAccessException {
        return BuildingService2.deleteBuilding(param1);
    }

    @Override
    public boolean deleteBuildingCascade(int param1) {
        return BuildingService2.deleteBuildingCascade(param1);
    }

    @Override
    public Building getBuilding(int param1) {
        return BuildingService2.getBuildingById(param1);
    }

    /**
     * getBuildingsPaged and getBuildingsInRange hand their ints unchanged, in order, to
     * getBuildingsByGroup and getBuildingsByGroupAndStatus, and no bounds are checked here.
     */
    @Override
    public Vector<Building> getBuildingsPaged(int param1, int param2) {
        return BuildingService2.getBuildingsByGroup(param1, param2);
    }

    @Override
    public Vector<Building> getBuildingsInRange(int param1, int param2, int param3) {
        return BuildingService2.getBuildingsByGroupAndStatus(param1, param2, param3);
    }
}
