/*
 * Declares the Building store: array and Vector listings, filters by owner, vendor and user,
 * search, counting and paging, active and locked checks, and a save that inserts or updates.
 * Several methods take a userId next to the building or type argument, and deleteBuilding returns
 * a Vector of buildings rather than a flag.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

public interface BuildingRepository {
	
	/**
	 * Status codes and sort keys share the values 0 and 1, so an int argument alone does not show
	 * which set it belongs to.
	 */
	public final static int STATUS_ACTIVE = 0;
	public final static int STATUS_INACTIVE = 1;
	public final static int SORT_NAME = 0;
	public final static int SORT_ADDRESS = 1;
	
	public abstract Building[] getAllBuildings();

	public abstract Vector<Building> deleteBuilding(int buildingID);
	
	public abstract Building[] getBuildingsNotOwnedBy(int owner_id);
	
	public abstract Building[] getBuildingsForVendor(int vendorId);


	public abstract Vector<Building> getBuildingList();


	abstract Building getFullBuilding(final Building u, int userId);
	
	/**
	 * Inserts a new building or updates a stored one, with its tabs.
	 */
	public abstract Building saveOrInsertBuilding(final Building u,
			int userId);
	
	public abstract boolean isBuildingActive(int b_id);
	
	public abstract Building getBuildingById(int b_id);

	public abstract Building[] getBuildingArray();

	/**
	 * The buildings of type 0 (all) or 1 (multi-unit) that the user may see.
	 */
	public abstract Vector<Building> getBuildingsForUser(int type, int userId);

	Vector<Building> searchBuildings(int key, String text, String soundex);

	int countBuildings(int filter);
	
	Vector<Building> getBuildingsSorted();

	Vector<Building> getBuildingsPaged(int key, int filter, int pageSize);

	boolean isBuildingLocked(int b_id);
	
	Vector<Building> getBuildingsWithUnits();



}
