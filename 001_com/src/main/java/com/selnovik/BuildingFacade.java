package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

/**
 * Stateless adapter for BuildingStore. Each call goes to the static BuildingDao method of the same
 * name, with arguments unchanged.
 */
public class BuildingFacade implements BuildingStore {
    @Override
    public Building[] getAllBuildings() {
        return BuildingDao.getAllBuildings();
    }

    @Override
    public Building[] getBuildingsByOwner(int contactId) {
        return BuildingDao.getBuildingsByOwner(contactId);
    }

    @Override
    public Vector<Building> getActiveBuildingsByOwner(int id) {
        return BuildingDao.getActiveBuildingsByOwner(id);
    }

    @Override
    public Vector<Building> getActiveBuildings() {
        return BuildingDao.getActiveBuildings();
    }

    /**
     * Both strings are forwarded as given, including null or empty, and any matching is done by
     * the DAO.
     */
    @Override
    public Vector<Building> searchBuildings(int primaryId, String propertyCode, String notes) {
        return BuildingDao.searchBuildings(primaryId, propertyCode, notes);
    }

    @Override
    public Vector<Building> getArchivedBuildings() {
        return BuildingDao.getArchivedBuildings();
    }

    @Override
    public Building[] getBuildingArray() {
        return BuildingDao.getBuildingArray();
    }

    @Override
    public Building[] getBuildingArrayByOwner(int contactId) {
        return BuildingDao.getBuildingArrayByOwner(contactId);
    }

    @Override
    public Vector<Building> getBuildingList() {
        return BuildingDao.getBuildingList();
    }

    @Override
    public int countBuildings(int contactId) {
        return BuildingDao.countBuildings(contactId);
    }

    /**
     * The building and the id are passed separately, and the facade does not check that they
     * agree.
     */
    @Override
    public Building saveBuilding(Building state, int buildingId) {
        return BuildingDao.saveBuilding(state, buildingId);
    }

    @Override
    public Building deleteBuilding(Building entry, int contactId) {
        return BuildingDao.deleteBuilding(entry, contactId);
    }

    /**
     * Unlike isBuildingValid, this check may throw CodedException.
     */
    @Override
    public boolean isBuildingInUse(int buildingId) throws CodedException {
        return BuildingDao.isBuildingInUse(buildingId);
    }

    @Override
    public boolean isBuildingValid(int contactId) {
        return BuildingDao.isBuildingValid(contactId);
    }

    @Override
    public Building getBuilding(int buildingId) {
        return BuildingDao.getBuilding(buildingId);
    }

    /**
     * first and last go through unchanged, so an empty or reversed range reaches the DAO as is.
     */
    @Override
    public Vector<Building> getBuildingsInRange(int first, int last) {
        return BuildingDao.getBuildingsInRange(first, last);
    }

    @Override
    public Vector<Building> getBuildingsInRangeByOwner(int startRank, int endRank, int contactId) {
        return BuildingDao.getBuildingsInRangeByOwner(startRank, endRank, contactId);
    }
}
