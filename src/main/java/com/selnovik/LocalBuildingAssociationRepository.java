package com.selnovik;

import java.util.Vector;

/**
 * The desktop's ItemRepository: each landlord-building link call goes straight to the
 * LandlordBuildingService call the server runs for the same request (BuildingAssociationRepository
 * on the client). Arguments pass through in the order given.
 */
public class LocalBuildingAssociationRepository implements ItemRepository {

	@Override
	public LandlordBuildingLink[] getArrayByBuilding(int type2) {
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
	public Vector<LandlordBuildingLink> getByLandlord(int type) {
		return LandlordBuildingService.getByLandlord(type);
	}

	@Override
	public void removeItem(int item_id) {
		LandlordBuildingService.delete(item_id);
	}

	@Override
	public Vector<LandlordBuildingLink> getOthersForBuilding(int buildingID, int landlordID) {
		return LandlordBuildingService.getOthersForBuilding(buildingID, landlordID);
	}

	@Override
	public boolean isLinked(int landlordID, int buildingID) {
		return LandlordBuildingService.isLinked(landlordID, buildingID);
	}

	@Override
	public Vector<LandlordBuildingLink> getByBuilding(int status) {
		return LandlordBuildingService.getByBuilding(status);
	}
}
