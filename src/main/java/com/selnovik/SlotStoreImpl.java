/*
 * Implements SlotStore by passing each call to the static ChargeStore method with the same
 * arguments, with no state or checks of its own. Results and CodedExceptions come back unchanged.
 */
package com.selnovik;

import java.util.Vector;

public class SlotStoreImpl implements SlotStore {

  @Override
  public Vector<BuildingSnapshot> getSlotsInRange(int id, int group) {
    return ChargeStore.getSlotsInRange(id, group);
  }

  @Override
  public Vector<BuildingSnapshot> getSlotsByAccount(int accountId) {
    return ChargeStore.getSlotsByAccount(accountId);
  }

  @Override
  public Vector<BuildingSnapshot> getSlotsByCategory(int categoryId) {
    return ChargeStore.getSlotsByCategory(categoryId);
  }

  @Override
  public boolean isSlotAvailable(int id, int category) throws CodedException {
    // Availability is answered by ChargeStore.isLinked for the same id and category.
    return ChargeStore.isLinked(id, category);
  }

  @Override
  public BuildingSnapshot[] getSlotsArray(int id) throws CodedException {
    return ChargeStore.getSlotsArray(id);
  }

  @Override
  public Vector<BuildingSnapshot> getAllSlots() {
    return ChargeStore.getAllSlots();
  }

  @Override
  public BuildingSnapshot getSlot(int id, int account) {
    return ChargeStore.getSlot(id, account);
  }

  @Override
  public void removeSlot(int id) throws CodedException {
    // Removal takes the id alone, while getSlot also needs an account.
    ChargeStore.removeSlot(id);
  }
}
