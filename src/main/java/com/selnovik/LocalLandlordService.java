/*
 * Serves landlord records in the desktop process by forwarding every interface call, with its
 * arguments, to one static LandlordRecordService method. The interface names are generic and many
 * map to operations named differently, so the target method, not the interface name, tells what
 * actually runs.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

/**
 * The desktop's ChargeRepository: each landlord call goes straight to the LandlordRecordService
 * call the server runs for the same request (RemoteLandlordService on the client).
 */
public class LocalLandlordService implements ChargeRepository {

	@Override
	public List<Landlord> getAll() {
		return LandlordRecordService.getAllRecords();
	}

	@Override
	public List<Landlord> findByName(String value) {
		// findByName passes its string argument to findRecordsByStatus.
		return LandlordRecordService.findRecordsByStatus(value);
	}

	@Override
	public Landlord insertAt(Landlord charge, int index) {
		return LandlordRecordService.saveRecord(charge, index);
	}

	/**
	 * getItemsArray returns the landlords not in the building, while getListByParent returns the
	 * list for it, and both take the same buildingKey.
	 */
	@Override
	public Landlord[] getItemsArray(int buildingKey) {
		return LandlordRecordService.getRecordsNotInBuilding(buildingKey);
	}

	@Override
	public Vector<Landlord> getListByParent(int buildingKey) {
		return LandlordRecordService.getRecordListForBuilding(buildingKey);
	}

	@Override
	public void removeAt(int index) {
		LandlordRecordService.deleteRecord(index);
	}

	@Override
	public Landlord getItemAt(int index, int group) {
		return LandlordRecordService.getRecordByPair(index, group);
	}

	/**
	 * add goes to updateRecord, while insertAt goes to saveRecord together with its index.
	 */
	@Override
	public void add(Landlord charge) {
		LandlordRecordService.updateRecord(charge);
	}

	@Override
	public Vector<Landlord> getList() {
		return LandlordRecordService.getRecordList();
	}

	/**
	 * isActive goes to removeUnusedRecord and isLocked to deleteRecordUnchecked, and each returns
	 * the boolean that call gives back.
	 */
	@Override
	public boolean isActive(int row) {
		return LandlordRecordService.removeUnusedRecord(row);
	}

	@Override
	public boolean isLocked(int row) {
		return LandlordRecordService.deleteRecordUnchecked(row);
	}

	@Override
	public Landlord getFirst(int filter) {
		return LandlordRecordService.getPrimaryRecordForTenant(filter);
	}

	@Override
	public Landlord getLast(int filter) {
		return LandlordRecordService.findRecord(filter);
	}

	/**
	 * countItems returns whatever getPrimaryRecordId gives for the type argument.
	 */
	@Override
	public int countItems(int type) {
		return LandlordRecordService.getPrimaryRecordId(type);
	}
}
