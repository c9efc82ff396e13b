/*
 * Carries Landlord reads and writes to the server behind the ChargeRepository interface. Each
 * method packs its input into a PropertyBag with first number 18 and a per-method second number,
 * sends it with ServerConnection.sendRequest and unwraps the TaskResult. Object replies are cast
 * from getValue, counts come from getCount, and the active and locked checks come from isSuccess.
 * removeAt and add ignore the reply.
 */
package com.selnovik;

import java.util.List;
import java.util.Vector;

public class RemoteLandlordService implements ChargeRepository {

	@Override
	public List<Landlord> getAll() {
		// getAll and findByName cast to List, while getListByParent and getList cast to Vector;
		// either cast checks only the container, not that its elements are Landlord.
		PropertyBag paymentBag = new PropertyBag(18, 3);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (List<Landlord>) returnPaymentBag.getValue();
	}

	@Override
	public Landlord getLast(int parentLinkID) {
		PropertyBag paymentBag = new PropertyBag(18, 12, parentLinkID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Landlord) returnPaymentBag.getValue();
	}

	@Override
	public Landlord insertAt(Landlord inserable, int userID) {
		PropertyBag paymentBag = new PropertyBag(18, 4);
		// The landlord and the user id go as named properties, and the Landlord returned is the
		// one in the reply, not the argument.
		paymentBag.setProperty("landlord", inserable);
		paymentBag.setProperty("userID", userID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Landlord) returnPaymentBag.getValue();
	}

	@Override
	public int countItems(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 11, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.getCount();
	}

	@Override
	public Landlord[] getItemsArray(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 5, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		// The Landlord[] cast is checked in full, so a reply holding another array type throws
		// ClassCastException here.
		return (Landlord[]) returnPaymentBag.getValue();
	}

	@Override
	public Vector<Landlord> getListByParent(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 6, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<Landlord>) returnPaymentBag.getValue();
	}

	@Override
	public void removeAt(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 7, id);
		 ServerConnection.sendRequest(paymentBag);
	}

	@Override
	public Landlord getItemAt(int parentLinkID, int itemID) {
		PropertyBag paymentBag = new PropertyBag(18, 8);
		paymentBag.setProperty("landlordID", parentLinkID);
		paymentBag.setProperty("userID", itemID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Landlord) returnPaymentBag.getValue();
	}

	@Override
	public void add(Landlord addable) {
		 ServerConnection.sendRequest(new PropertyBag(18, 9, addable));
	}

	@Override
	public Vector<Landlord> getList() {
		PropertyBag paymentBag = new PropertyBag(18, 10);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<Landlord>) returnPaymentBag.getValue();
	}

	@Override
	public boolean isActive(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 0, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public boolean isLocked(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 1, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return returnPaymentBag.isSuccess();
	}

	@Override
	public Landlord getFirst(int id) {
		PropertyBag paymentBag = new PropertyBag(18, 2, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Landlord) returnPaymentBag.getValue();
	}

	@Override
	public List<Landlord> findByName(String name) {
		// The name string is the whole payload, and no matching is done on this side.
		PropertyBag paymentBag = new PropertyBag(18, 13, name);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (List<Landlord>) returnPaymentBag.getValue();
	}
}
