/*
 * Maps each receipt repository call to one PropertyBag request sent through
 * ServerConnection.sendRequest, then returns the TaskResult's value cast to the declared type, or
 * its success flag. Single arguments ride in the constructor's third argument, and date ranges and
 * paired IDs go under named keys such as startDate, endDate, tenantID, landlordID and userID.
 * Nothing is stored between calls. Generic Vector casts are unchecked, so a reply holding other
 * element types only fails when an element is used.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Sends receipt calls to the server. All requests use 21 as the first argument, with a distinct
 * second argument per method. Replies are cast unchecked to the declared type.
 */
public class RemotePaymentService implements ReceiptRepository {

	@Override
	public com.drarara.core.data.Receipt[] getAllRecords() {
		// This is the array form of the full list; getRecordList below uses second argument 2 and
		// returns a Vector.
		PropertyBag paymentBag = new PropertyBag(21, 3);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Receipt[]) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsBetween(LocalDate startDate, LocalDate endDate) {
		PropertyBag paymentBag = new PropertyBag(21, 4);
		// Both bounds are passed as LocalDate objects unchanged, and this method does not compare
		// them.
		paymentBag.setProperty("startDate", startDate);
		paymentBag.setProperty("endDate", endDate);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByType(CheckFilter accountFilter, int tenantFilter) {
		PropertyBag paymentBag = new PropertyBag(21, 5);
		// The filter key here is accountFilter, whereas the invoice service sends its filter as
		// accountingFilter.
		paymentBag.setProperty("accountFilter", accountFilter);
		paymentBag.setProperty("tenantFilter", tenantFilter);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByTenantBetween(int payerID, LocalDate startDate, LocalDate endDate) {
		PropertyBag paymentBag = new PropertyBag(21, 8);
		// The parameter named payerID travels under the key tenantID.
		paymentBag.setProperty("tenantID", payerID);
		paymentBag.setProperty("startDate", startDate);
		paymentBag.setProperty("endDate", endDate);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByLandlordBetween(int childID, LocalDate startDate, LocalDate endDate) {
		PropertyBag paymentBag = new PropertyBag(21, 9);
		// Likewise, childID travels under the key landlordID; apart from that key and second
		// argument 9, the request matches getRecordsByTenantBetween.
		paymentBag.setProperty("landlordID", childID);
		paymentBag.setProperty("startDate", startDate);
		paymentBag.setProperty("endDate", endDate);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByTenant(int tenantID, int userID) {
		// tenantID is sent twice: as the constructor value and again as the named property
		// tenantID.
		PropertyBag paymentBag = new PropertyBag(21, 6, tenantID);
		paymentBag.setProperty("tenantID", tenantID);
		paymentBag.setProperty("userID", userID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByLandlord(int landlordID, int userID) {
		// Unlike getRecordsByTenant, the landlord ID is only a named key and the constructor
		// carries no value.
		PropertyBag paymentBag = new PropertyBag(21, 7);
		paymentBag.setProperty("landlordID", landlordID);
		paymentBag.setProperty("userID", userID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordList() {
		PropertyBag paymentBag = new PropertyBag(21, 2);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Receipt save(com.drarara.core.data.Receipt paymentToSave) {
		// The receipt to save is the constructor value, and the method returns the receipt carried
		// by the reply, not the argument.
		PropertyBag paymentBag = new PropertyBag(21, 10, paymentToSave);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Receipt) returnPaymentBag.getValue();
	}

	@Override
	public boolean delete(int paymentId) {
		PropertyBag paymentBag = new PropertyBag(21, 0, paymentId);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		// The reply's success flag is returned.
		return returnPaymentBag.isSuccess();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByIds(int[] paymentIds) {
		// Lookups by an ID array use 1 here and 13 in getRecordsByIdList, and each sends the array
		// as the constructor value.
		PropertyBag paymentBag = new PropertyBag(21, 1, paymentIds);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Receipt getRecordById(int paymentId) {
		// Lookup by ID uses 11, while getRecordByIndex uses 12 with an index; both send a lone
		// int, so only the second argument tells them apart.
		PropertyBag paymentBag = new PropertyBag(21, 11, paymentId);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Receipt) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Receipt getRecordByIndex(int index) {
		PropertyBag paymentBag = new PropertyBag(21, 12, index);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Receipt) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Receipt> getRecordsByIdList(int[] coll) {
		// Same shape as getRecordsByIds apart from second argument 13; a null reply value is
		// returned as null.
		PropertyBag paymentBag = new PropertyBag(21, 13, coll);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Receipt>) returnPaymentBag.getValue();
	}
}
