package com.selnovik;

import java.util.Vector;

/**
 * The desktop's ItemRepository: each landlord-building link call goes straight to the
 * LandlordBuildingService call the server runs for the same request (BuildingAssociationRepository
 * on the client). Arguments pass through in the order given.
 */
public class LocalBuildingAssociationRepository implements ItemRepository {

	@Override
	public LandlordBuildingLink[] getItemArray(int type2) {
		return LandlordBuildingService.getArrayByBuilding(type2);
	}

	@Override
	public Vector<LandlordBuildingLink> getAllItems() {
		return LandlordBuildingService.getAll();
	}

	@Override
	public LandlordBuildingLink getItemAt(int index, int group) {
		return LandlordBuildingService.getLink(index, group);
	}

	@Override
	public Vector<LandlordBuildingLink> getItemsByParent(int type) {
		return LandlordBuildingService.getByLandlord(type);
	}

	@Override
	public void removeItem(int item_id) {
		LandlordBuildingService.delete(item_id);
	}

	@Override
	public Vector<LandlordBuildingLink> getItemsByRange(int startRow, int endRow) {
		return LandlordBuildingService.getOthersForBuilding(startRow, endRow);
	}

	@Override
	public boolean isItemInRange(int index, int i_id) {
		return LandlordBuildingService.isLinked(index, i_id);
	}

	@Override
	public Vector<LandlordBuildingLink> getItemsByStatus(int status) {
		return LandlordBuildingService.getByBuilding(status);
	}
}
