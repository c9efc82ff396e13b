/*
 * Reads landlord-building links through LandlordBuildingService and hands them out as
 * BuildingSnapshot copies built by toSnapshot, in the order the service returns them. The class
 * keeps no state. isLinked and removeSlot pass straight through with no conversion.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Static landlord-building link calls of SlotStoreImpl. Each forwards to the LandlordBuildingService
 * call that does the same job and copies each stored link into a BuildingSnapshot.
 */
public class ChargeStore {

    public static Vector<BuildingSnapshot> getSlotsInRange(int id, int group) {
        return toSnapshots(LandlordBuildingService.getOthersForBuilding(id, group));
    }

    public static Vector<BuildingSnapshot> getSlotsByAccount(int accountId) {
        return toSnapshots(LandlordBuildingService.getByLandlord(accountId));
    }

    /**
     * categoryId is passed on as the building id of getByBuilding.
     */
    public static Vector<BuildingSnapshot> getSlotsByCategory(int categoryId) {
        return toSnapshots(LandlordBuildingService.getByBuilding(categoryId));
    }

    public static boolean isLinked(int id, int category) {
        return LandlordBuildingService.isLinked(id, category);
    }

    /**
     * Builds an array of the same length, so position i of the result holds the snapshot of link
     * i.
     */
    public static BuildingSnapshot[] getSlotsArray(int id) {
        LandlordBuildingLink[] links = LandlordBuildingService.getArrayByBuilding(id);
        BuildingSnapshot[] snapshots = new BuildingSnapshot[links.length];
        for (int i = 0; i < links.length; i++) {
            snapshots[i] = toSnapshot(links[i]);
        }
        return snapshots;
    }

    public static Vector<BuildingSnapshot> getAllSlots() {
        return toSnapshots(LandlordBuildingService.getAll());
    }

    /**
     * A missing link comes back as null rather than as an empty snapshot.
     */
    public static BuildingSnapshot getSlot(int id, int account) {
        LandlordBuildingLink link = LandlordBuildingService.getLink(id, account);
        return link == null ? null : toSnapshot(link);
    }

    public static void removeSlot(int id) {
        LandlordBuildingService.delete(id);
    }

    private static Vector<BuildingSnapshot> toSnapshots(Vector<LandlordBuildingLink> links) {
        Vector<BuildingSnapshot> snapshots = new Vector<BuildingSnapshot>();
        for (LandlordBuildingLink link : links) {
            snapshots.add(toSnapshot(link));
        }
        return snapshots;
    }

    /**
     * Copies field by field: the landlord id goes into recordId and the percentage into
     * amountText, while every other copied field keeps its name.
     */
    private static BuildingSnapshot toSnapshot(LandlordBuildingLink link) {
        BuildingSnapshot s = new BuildingSnapshot();
        s.setID(link.getID());
        s.setRecordId(link.getLandlordID());
        s.setBuildingId(link.getBuildingID());
        s.setAmountText(link.getPercentage());
        s.setName(link.getName());
        s.setAddress(link.getAddress());
        s.setCity(link.getCity());
        s.setState(link.getState());
        s.setZip(link.getZip());
        s.setCountry(link.getCountry());
        s.setPhone(link.getPhone());
        s.setEmail(link.getEmail());
        s.setNotes(link.getNotes());
        return s;
    }
}
