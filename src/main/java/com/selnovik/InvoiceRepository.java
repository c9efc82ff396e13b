/*
 * Declares Invoice reads and writes: LocalDate-range listings, overall and for a child or parent
 * entity number. Lookups go by one id, by an id array, by a filter with a status number, or by
 * tenant or landlord with a user id. It also declares save, line loading and delete. Both id-array
 * methods take the same int[] shape.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

import org.joda.time.LocalDate;

public interface InvoiceRepository {

	public abstract Vector<Invoice> getInvoicesBetween(LocalDate start,
			LocalDate end);

	public abstract Vector<Invoice> getInvoicesForChildBetween(
			int entityNum, LocalDate start, LocalDate end);
	
	public abstract Vector<Invoice> getInvoicesForParentBetween(
			int entityNum, LocalDate start, LocalDate end);

	public abstract Invoice saveInvoice(Invoice invoice);

	public abstract Invoice loadInvoiceLines(Invoice invoice);

	public abstract boolean deleteInvoice(int invoiceID);

	public abstract Vector<Invoice> getInvoicesByType(CheckFilter filter, int statusNum);

	public abstract Invoice getInvoiceById(int invoiceID);

	public abstract Vector<Invoice> getInvoicesByIds(int[] ids);

	public abstract Vector<Invoice> getInvoicesByIdList(int[] Ids);

	public abstract Invoice[] getAllInvoices();

	public abstract Vector<Invoice> getInvoicesForTenant(int tenantID, int userID);

	public abstract Vector<Invoice> getInvoiceList();

	public abstract Vector<Invoice> getInvoicesForLandlord(int landlordID, int userID);
}
