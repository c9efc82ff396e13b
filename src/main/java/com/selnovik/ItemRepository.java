/*
 * Declares access to LandlordBuildingLink records: by building as array or Vector, by landlord, by
 * index within a group, and other links for a building. It adds a link check for a landlord and
 * building pair and removal by item id.
 */
package com.selnovik;

import java.util.Vector;

public interface ItemRepository {

	public abstract LandlordBuildingLink[] getArrayByBuilding(int buildingID);

	public abstract Vector<LandlordBuildingLink> getAllItems();

	public abstract LandlordBuildingLink getItemAt(int index, int group);

	public abstract Vector<LandlordBuildingLink> getByLandlord(int landlordID);

	public abstract void removeItem(int item_id);

	public abstract Vector<LandlordBuildingLink> getOthersForBuilding(int buildingID, int landlordID);
	
	public abstract boolean isLinked(int landlordID, int buildingID);

	Vector<LandlordBuildingLink> getByBuilding(int buildingID);

}
