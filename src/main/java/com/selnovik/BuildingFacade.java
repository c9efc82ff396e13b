/*
 * Adapter serving both BuildingStore and BuildingRepository, so the two interfaces share these
 * methods. Most methods make a single BuildingService2 call, but names differ across that
 * boundary. Several pairs of methods reach the same call, deleteBuilding also reloads the list,
 * isBuildingActive compares a status, and isBuildingLocked asks FlagQueryFacade instead.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

/**
 * Stateless adapter for BuildingStore, and the desktop's BuildingRepository. Each call goes to the
 * matching static BuildingService2 method, with arguments unchanged.
 */
public class BuildingFacade implements BuildingStore, BuildingRepository {
    @Override
    public Building[] getAllBuildings() {
        return BuildingService2.getAllBuildings();
    }

    @Override
    public Building[] getBuildingsNotOwnedBy(int contactId) {
        return BuildingService2.getBuildingsNotOwnedBy(contactId);
    }

    @Override
    public Vector<Building> getBuildingsForLandlord(int id) {
        return BuildingService2.getBuildingsForLandlord(id);
    }

    @Override
    public Vector<Building> getActiveBuildings() {
        // Returns BuildingService2.getBuildingList, the same list deleteBuilding returns. This
        // class's own getBuildingList asks getMultiUnitBuildings instead.
        return BuildingService2.getBuildingList();
    }

    @Override
    public Vector<Building> searchBuildings(int primaryId, String propertyCode, String notes) {
        return BuildingService2.searchBuildings(primaryId, propertyCode, notes);
    }

    @Override
    public Vector<Building> loadAllBuildings() {
        return BuildingService2.loadAllBuildings();
    }

    @Override
    public Building[] getBuildingArray() {
        // Array counterpart of getBuildingList and getBuildingsWithUnits; all three reach the
        // multi-unit building calls.
        return BuildingService2.getMultiUnitBuildingsArray();
    }

    @Override
    public Building[] getBuildingsByVendor(int contactId) {
        return BuildingService2.getBuildingsByVendor(contactId);
    }

    @Override
    public Vector<Building> getBuildingList() {
        return BuildingService2.getMultiUnitBuildings();
    }

    @Override
    public int countBuildings(int contactId) {
        // The count comes from BuildingService2.countUnits for the contact id.
        return BuildingService2.countUnits(contactId);
    }

    @Override
    public Building saveBuilding(Building state, int buildingId) {
        // saveBuilding and saveOrInsertBuilding both end in BuildingService2.saveOrInsertBuilding,
        // with their second int passed unchanged.
        return BuildingService2.saveOrInsertBuilding(state, buildingId);
    }

    @Override
    public Building insertBuilding(Building entry, int contactId) {
        return BuildingService2.insertBuilding(entry, contactId);
    }

    /**
     * Unlike deleteBuildingCascade, this delete may throw CodedException.
     */
    @Override
    public boolean deleteBuildingIfUnused(int buildingId) throws CodedException {
        return BuildingService2.deleteBuilding(buildingId);
    }

    @Override
    public boolean deleteBuildingCascade(int contactId) {
        return BuildingService2.deleteBuildingCascade(contactId);
    }

    @Override
    public Building getBuilding(int buildingId) {
        return BuildingService2.getBuildingById(buildingId);
    }

    @Override
    public Vector<Building> getBuildingsInRange(int first, int last) {
        // getBuildingsInRange and getBuildingsForUser both call getBuildingsByGroup with their two
        // ints in order, so the same values give the same list.
        return BuildingService2.getBuildingsByGroup(first, last);
    }

    @Override
    public Vector<Building> getBuildingsInRangeByOwner(int startRank, int endRank, int contactId) {
        // getBuildingsInRangeByOwner and getBuildingsPaged share getBuildingsByGroupAndStatus,
        // passing their three ints in the order received.
        return BuildingService2.getBuildingsByGroupAndStatus(startRank, endRank, contactId);
    }

    /**
     * The building is removed only when nothing refers to it; the buildings left are returned.
     */
    @Override
    public Vector<Building> deleteBuilding(int buildingID) {
        // The delete result is not returned. The caller gets the list read after the delete and
        // can check whether the id is still in it.
        BuildingService2.deleteBuilding(buildingID);
        return BuildingService2.getBuildingList();
    }

    @Override
    public Building[] getBuildingsForVendor(int vendorId) {
        return BuildingService2.getBuildingsByVendor(vendorId);
    }

    /**
     * Loads the stored building again with all its tabs; nothing is written.
     */
    @Override
    public Building getFullBuilding(Building building, int userId) {
        return BuildingService2.getFullBuilding(building, userId);
    }

    /**
     * Inserts a new building or updates a stored one, with its tabs, in one transaction.
     */
    @Override
    public Building saveOrInsertBuilding(Building building, int userId) {
        return BuildingService2.saveOrInsertBuilding(building, userId);
    }

    @Override
    public boolean isBuildingActive(int buildingId) {
        // True only when the stored building's status equals STATUS_ACTIVE. The building is looked
        // up by id on each call, so the id must exist.
        return BuildingService2.getBuildingById(buildingId).getBuildingStatus() == STATUS_ACTIVE;
    }

    @Override
    public Building getBuildingById(int buildingId) {
        return BuildingService2.getBuildingById(buildingId);
    }

    @Override
    public Vector<Building> getBuildingsForUser(int type, int userId) {
        return BuildingService2.getBuildingsByGroup(type, userId);
    }

    @Override
    public Vector<Building> getBuildingsSorted() {
        // Same BuildingService2.loadAllBuildings call as loadAllBuildings.
        return BuildingService2.loadAllBuildings();
    }

    @Override
    public Vector<Building> getBuildingsPaged(int type, int showAll, int userId) {
        return BuildingService2.getBuildingsByGroupAndStatus(type, showAll, userId);
    }

    /**
     * A building still referred to by work orders, entries, tenants or landlords.
     */
    @Override
    public boolean isBuildingLocked(int buildingId) {
        return FlagQueryFacade.isBuildingInUse(buildingId);
    }

    @Override
    public Vector<Building> getBuildingsWithUnits() {
        return BuildingService2.getMultiUnitBuildings();
    }
}
