/*
 * Fetches and changes building data through the server. Each method packs its arguments into a
 * PropertyBag, passes it to ServerConnection.sendRequest and unwraps the reply from the
 * TaskResult. Every request here carries 15 as its first number and a different second number per
 * method; apart from that number, only the payload tells one request from another. Single ids go
 * in as the third constructor argument, while methods with several inputs set named properties.
 * Replies are read through getValue for objects, getCount for counts and isSuccess for yes-or-no
 * checks.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

public class RemoteBuildingService implements BuildingRepository {

	@Override
	public Building[] getAllBuildings() {
		PropertyBag bag = new PropertyBag(15, 3);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		// The JVM checks an array cast in full, so a reply holding another array type throws
		// ClassCastException here; a null value passes through as null.
		return (Building[]) returnBag.getValue();
	}

	@Override
	public Building[] getBuildingsNotOwnedBy(int landlordID) {
		PropertyBag bag = new PropertyBag(15, 4, landlordID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Building[]) returnBag.getValue();
	}

	@Override
	public Vector<Building> deleteBuilding(int buildingID) {
		PropertyBag bag = new PropertyBag(15, 5, buildingID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		// A Vector cast checks only the container, not the element type, so a reply whose elements
		// are not Building fails later, where a caller reads an element.
		return (Vector<Building>) returnBag.getValue();
	}

	@Override
	public Vector<Building> getBuildingList() {
		PropertyBag bag = new PropertyBag(15, 6);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<Building>) returnBag.getValue();
	}

	@Override
	public Vector<Building> searchBuildings(int landlordID, String type, String status) {
		PropertyBag bag = new PropertyBag(15, 7);
		// The three filters travel as named properties instead of constructor arguments, so each
		// key must be spelled exactly as the receiving side reads it.
		bag.setProperty("landlordFilter", landlordID);
		bag.setProperty("buildingTypeFilter", type);
		bag.setProperty("buildingStatusFilter", status);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<Building>) returnBag.getValue();
	}

	@Override
	public Vector<Building> getBuildingsSorted() {
		PropertyBag bag = new PropertyBag(15, 8);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<Building>) returnBag.getValue();
	}

	@Override
	public Building[] getBuildingArray() {
		PropertyBag bag = new PropertyBag(15, 9);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Building[]) returnBag.getValue();
	}

	@Override
	public Building[] getBuildingsForVendor(int vendorId) {
		PropertyBag bag = new PropertyBag(15, 10, vendorId);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Building[]) returnBag.getValue();
	}

	@Override
	public Vector<Building> getBuildingsWithUnits() {
		PropertyBag bag = new PropertyBag(15, 11);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<Building>) returnBag.getValue();
	}

	@Override
	public int countBuildings(int landlordID) {
		PropertyBag bag = new PropertyBag(15, 12, landlordID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		// The count comes from getCount rather than getValue, so nothing is cast here.
		return returnBag.getCount();
	}

	@Override
	public Building saveOrInsertBuilding(Building building, int userId) {
		PropertyBag bag = new PropertyBag(15, 16);
		// The building object itself goes into the bag, and the method returns the Building from
		// the reply, not the argument.
		bag.setProperty("building", building);
		bag.setProperty("userID", userId);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Building) returnBag.getValue();
	}

	@Override
	public boolean isBuildingActive(int buildingId) {
		// The active and locked checks send only the id and return the reply's isSuccess flag,
		// reading no value.
		PropertyBag paymentBag = new PropertyBag(15, 0, buildingId);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public boolean isBuildingLocked(int buildingId) {
		PropertyBag paymentBag = new PropertyBag(15, 17, buildingId);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public Building getBuildingById(int buildingId) {
		PropertyBag paymentBag = new PropertyBag(15, 1, buildingId);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Building) returnPaymentBag.getValue();
	}

	@Override
	public Vector<Building> getBuildingsForUser(int type, int userID) {
		PropertyBag paymentBag = new PropertyBag(15, 18);
		paymentBag.setProperty("type", type);
		paymentBag.setProperty("userID", userID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<Building>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<Building> getBuildingsPaged(int buildingID, int pageSize, int type) {
		PropertyBag paymentBag = new PropertyBag(15, 19);
		paymentBag.setProperty("type", buildingID);
		paymentBag.setProperty("firstItemType", pageSize);
		paymentBag.setProperty("userID", type);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<Building>) returnPaymentBag.getValue();
	}

	@Override
	public Building getFullBuilding(Building building, int buildingID) {
		PropertyBag paymentBag = new PropertyBag(15, 15);
		paymentBag.setProperty("building", building);
		paymentBag.setProperty("userID", buildingID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Building) returnPaymentBag.getValue();
	}
}
