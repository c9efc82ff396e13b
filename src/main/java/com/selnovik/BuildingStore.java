/*
 * Declares building storage: listings as arrays or Vectors, filters by owner, activity or a field
 * and value within an organisation, paged ranges, counts, saves tied to an interaction id, and two
 * deletes.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

public interface BuildingStore
{

  /**
   * The filter and sort constants both use 0 and 1, so an int alone does not show which kind is
   * meant.
   */
  public static final int FILTER_ACTIVE = 0;
  public static final int FILTER_ARCHIVED = 1;
  public static final int SORT_ASCENDING = 0;
  public static final int SORT_DESCENDING = 1;

  Building[] getAllBuildings();
  Building[] getBuildingsNotOwnedBy(int ownerId);

  Vector<Building> getBuildingsForLandlord(int ownerId);

  Vector<Building> getActiveBuildings();

  public Vector<Building>  searchBuildings(int orgId, String field, String value);

  public Vector<Building> loadAllBuildings();

  public Building[] getBuildingArray();
  public Building[] getBuildingsByVendor(int ownerId);

  public Vector<Building> getBuildingList();
  int countBuildings(int filter);
  Building saveBuilding(Building b, int interactionId);
  Building insertBuilding(Building b, int interactionId);
  /**
   * Only the delete-if-unused variant declares CodedException; the cascade delete declares none.
   */
  boolean deleteBuildingIfUnused(int id) throws CodedException;
  boolean deleteBuildingCascade(int id);
  Building getBuilding(int id);
  Vector<Building> getBuildingsInRange(int start, int size);
  Vector<Building> getBuildingsInRangeByOwner(int ownerId, int start, int size);
}
