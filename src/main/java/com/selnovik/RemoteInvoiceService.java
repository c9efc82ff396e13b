/*
 * Turns each invoice repository call into one PropertyBag request sent through
 * ServerConnection.sendRequest, then hands back the TaskResult's value or its success flag.
 * Arguments travel one of two ways: a single value as the constructor's third argument, or several
 * values under named keys set before sending. No state is held, so each call stands alone. Casts
 * to Vector of Invoice are unchecked generics, so only the Vector type is checked on return, and a
 * wrong element type fails later, where an element is read.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Sends invoice calls to the server. All requests use 17 as the first argument, with a distinct
 * second argument per method. Values are cast unchecked to the declared return type.
 */
public class RemoteInvoiceService implements InvoiceRepository {

	@Override
	public com.drarara.core.data.Invoice[] getAllInvoices() {
		// Returns an array, while getInvoiceList with second argument 1 returns a Vector; a null
		// reply value comes back as null.
		PropertyBag bag = new PropertyBag(17, 2);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (com.drarara.core.data.Invoice[]) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesBetween(LocalDate start, LocalDate end) {
		PropertyBag bag = new PropertyBag(17, 3);
		// The range bounds travel as the named properties startDate and endDate. The same keys
		// appear in the other date-range calls.
		bag.setProperty("startDate", start);
		bag.setProperty("endDate", end);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesByType(CheckFilter parentFilter, int type) {
		PropertyBag bag = new PropertyBag(17, 4);
		// The filter goes under accountingFilter, whereas RemotePaymentService sends its filter
		// under accountFilter; the int parameter named type is sent under tenantFilter.
		bag.setProperty("accountingFilter", parentFilter);
		bag.setProperty("tenantFilter", type);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesForParentBetween(int tenantID, LocalDate start, LocalDate end) {
		PropertyBag bag = new PropertyBag(17, 5);
		// The request is the same as getInvoicesBetween plus a tenantID key, while
		// getInvoicesForChildBetween below sends its ID under landlordID instead.
		bag.setProperty("tenantID", tenantID);
		bag.setProperty("startDate", start);
		bag.setProperty("endDate", end);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesForChildBetween(int landlordID, LocalDate start, LocalDate end) {
		PropertyBag bag = new PropertyBag(17, 6);
		bag.setProperty("landlordID", landlordID);
		bag.setProperty("startDate", start);
		bag.setProperty("endDate", end);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesForTenant(int tenantID, int userID) {
		// Both IDs travel as named keys, so the constructor carries no value.
		PropertyBag bag = new PropertyBag(17, 7);
		bag.setProperty("tenantID", tenantID);
		bag.setProperty("userID", userID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesForLandlord(int landlordID, int userID) {
		PropertyBag bag = new PropertyBag(17, 8);
		bag.setProperty("landlordID", landlordID);
		bag.setProperty("userID", userID);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoiceList() {
		PropertyBag bag = new PropertyBag(17, 1);
		TaskResult returnBag = ServerConnection.sendRequest(bag);
		return (Vector<com.drarara.core.data.Invoice>) returnBag.getValue();
	}

	@Override
	public com.drarara.core.data.Invoice saveInvoice(com.drarara.core.data.Invoice invoice) {
		// The invoice is the constructor value, and the caller gets back the invoice cast from the
		// reply rather than the one passed in.
		PropertyBag paymentBag = new PropertyBag(17, 9, invoice);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Invoice) returnPaymentBag.getValue();
	}

	@Override
	public boolean deleteInvoice(int invoiceID) {
		PropertyBag paymentBag = new PropertyBag(17, 0, invoiceID);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		// The answer is the reply's success flag.
		return returnPaymentBag.isSuccess();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesByIds(int[] invoiceSeparator) {
		// Lookups by an ID array use 10 here and 13 in getInvoicesByIdList. The two must not be
		// exchanged.
		PropertyBag paymentBag = new PropertyBag(17, 10, invoiceSeparator);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Invoice>) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Invoice getInvoiceById(int id) {
		// A single lookup by ID uses 12, while loadInvoiceLines below uses 11 with a whole invoice
		// as the value.
		PropertyBag paymentBag = new PropertyBag(17, 12, id);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Invoice) returnPaymentBag.getValue();
	}

	@Override
	public com.drarara.core.data.Invoice loadInvoiceLines(com.drarara.core.data.Invoice invoice) {
		// This method does not change the invoice passed in itself; its result is the invoice cast
		// from the reply.
		PropertyBag paymentBag = new PropertyBag(17, 11, invoice);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (com.drarara.core.data.Invoice) returnPaymentBag.getValue();
	}

	@Override
	public Vector<com.drarara.core.data.Invoice> getInvoicesByIdList(int[] property) {
		// Sends the int array as the constructor value, just as getInvoicesByIds does, and differs
		// from it only in the second argument 13.
		PropertyBag paymentBag = new PropertyBag(17, 13, property);
		TaskResult returnPaymentBag = ServerConnection.sendRequest(paymentBag);
		return (Vector<com.drarara.core.data.Invoice>) returnPaymentBag.getValue();
	}
}
