package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for LedgerStore2 over LedgerService. Ledger entries are Invoice objects throughout.
 * It is also the desktop's InvoiceRepository: each method makes the LedgerService call the server
 * makes for the request RemoteInvoiceService sends.
 */
public class ItemFacade implements LedgerStore2, InvoiceRepository {
    @Override
    public Invoice[] getAllLedgerEntries() {
        return LedgerService.getAllEntries();
    }

    @Override
    public Vector<Invoice> getEntriesBetween(LocalDate from, LocalDate to) {
        return LedgerService.getEntriesBetween(from, to);
    }

    /**
     * Takes a DateRange plus an account id, unlike the queries around it that take separate from
     * and to dates.
     */
    @Override
    public Vector<Invoice> getEntriesForPeriod(DateRange period, int accountId) {
        return LedgerService.getEntriesByFilter(period, accountId);
    }

    @Override
    public Vector<Invoice> getEntriesByTenantBetween(int tenantId, LocalDate from, LocalDate to) {
        return LedgerService.getEntriesByTenantBetween(tenantId, from, to);
    }

    @Override
    public Vector<Invoice> getEntriesByLandlordBetween(int landlordId, LocalDate from, LocalDate to) {
        return LedgerService.getEntriesByLandlordBetween(landlordId, from, to);
    }

    /**
     * The tenant and landlord queries may throw CodedException, while the date-based ones declare none.
     */
    @Override
    public Vector<Invoice> getEntriesByTenant(int tenantId, int userId) throws CodedException {
        return LedgerService.getEntriesByTenant(tenantId, userId);
    }

    @Override
    public Vector<Invoice> getEntriesByLandlord(int landlordId, int userId) throws CodedException {
        return LedgerService.getEntriesByLandlord(landlordId, userId);
    }

    @Override
    public Vector<Invoice> getEntryList() {
        return LedgerService.getPendingEntries();
    }

    @Override
    public Invoice saveEntry(Invoice entry) {
        return LedgerService.insertEntry(entry);
    }

    @Override
    public boolean deleteEntry(int id) {
        return LedgerService.deleteEntry(id);
    }

    /**
     * The id array is forwarded as is, so null or empty arrays are left for LedgerService to handle.
     */
    @Override
    public Vector<Invoice> getEntriesByIds(int[] ids) {
        return LedgerService.getEntriesByIds(ids);
    }

    @Override
    public Invoice loadLineItems(Invoice data) {
        return LedgerService.loadEntry(data);
    }

    @Override
    public Invoice getEntry(int id) {
        return LedgerService.getEntryById(id);
    }

    /**
     * Returns a Vector of Invoice, while loadLineItems passes back a single Invoice from the DAO.
     */
    @Override
    public Vector<Invoice> getEntriesByIdsWithTenantAndLandlord(int[] ids) {
        return LedgerService.getEntriesByIdsWithTenantAndLandlord(ids);
    }

    @Override
    public Invoice[] getAllInvoices() {
        return getAllLedgerEntries();
    }

    @Override
    public Vector<Invoice> getInvoicesBetween(LocalDate start, LocalDate end) {
        return getEntriesBetween(start, end);
    }

    @Override
    public Vector<Invoice> getInvoicesByType(CheckFilter filter, int tenantId) {
        return LedgerService.getEntriesByFilter(filter, tenantId);
    }

    @Override
    public Vector<Invoice> getInvoicesForParentBetween(int tenantId, LocalDate start, LocalDate end) {
        return getEntriesByTenantBetween(tenantId, start, end);
    }

    @Override
    public Vector<Invoice> getInvoicesForChildBetween(int landlordId, LocalDate start, LocalDate end) {
        return getEntriesByLandlordBetween(landlordId, start, end);
    }

    @Override
    public Vector<Invoice> getInvoicesForTenant(int tenantId, int userId) {
        return getEntriesByTenant(tenantId, userId);
    }

    @Override
    public Vector<Invoice> getInvoicesForLandlord(int landlordId, int userId) {
        return getEntriesByLandlord(landlordId, userId);
    }

    @Override
    public Vector<Invoice> getInvoiceList() {
        return getEntryList();
    }

    @Override
    public Invoice saveInvoice(Invoice invoice) {
        return saveEntry(invoice);
    }

    /**
     * Deletes the invoice, as the server's request 0 does.
     */
    @Override
    public boolean deleteInvoice(int invoiceId) {
        return deleteEntry(invoiceId);
    }

    @Override
    public Vector<Invoice> getInvoicesByIds(int[] ids) {
        return getEntriesByIds(ids);
    }

    @Override
    public Invoice getInvoiceById(int invoiceId) {
        return getEntry(invoiceId);
    }

    /**
     * Returns the invoice with its lines loaded, as the server's request 11 does.
     */
    @Override
    public Invoice loadInvoiceLines(Invoice invoice) {
        return loadLineItems(invoice);
    }

    @Override
    public Vector<Invoice> getInvoicesByIdList(int[] ids) {
        return getEntriesByIdsWithTenantAndLandlord(ids);
    }
}
