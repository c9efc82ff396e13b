package com.selnovik;

import java.util.Vector;

/**
 * Slots are BuildingSnapshot objects, looked up by an accountId and categoryId pair but removed by
 * a single slotId. isSlotAvailable, getSlotsArray and removeSlot declare CodedException.
 */
public interface SlotStore {

    /**
     * Get slots by account and category
     */
    public Vector<BuildingSnapshot> getSlotsInRange(int accountId, int categoryId);

    /**
     * Get slots by account
     */
    public Vector<BuildingSnapshot> getSlotsByAccount(int accountId);

    /**
     * Get slots by category
     */
    public Vector<BuildingSnapshot> getSlotsByCategory(int categoryId);

    /**
     * Check if slot is available
     */
    public boolean isSlotAvailable(int accountId, int categoryId) throws CodedException;

    /**
     * Get slots array
     */
    public BuildingSnapshot[] getSlotsArray(int accountId) throws CodedException;

    /**
     * Get all slots
     */
    public Vector<BuildingSnapshot> getAllSlots();

    /**
     * Get a slot by account and category
     */
    public BuildingSnapshot getSlot(int accountId, int categoryId);

    /**
     * Remove a slot
     */
    public void removeSlot(int slotId) throws CodedException;
}
