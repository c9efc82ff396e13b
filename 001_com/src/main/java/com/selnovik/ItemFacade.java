package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for LedgerStore2 over ItemDao. Ledger entries are Invoice objects throughout.
 */
public class ItemFacade implements LedgerStore2 {
    @Override
    public Invoice[] getAllLedgerEntries() {
        return ItemDao.getAllLedgerEntries();
    }

    @Override
    public Vector<Invoice> getEntriesBetween(LocalDate from, LocalDate to) {
        return ItemDao.getEntriesBetween(from, to);
    }

    /**
     * Takes a DateRange plus an account id, unlike the queries around it that take separate from
     * and to dates.
     */
    @Override
    public Vector<Invoice> getEntriesForPeriod(DateRange period, int accountId) {
        return ItemDao.getEntriesForPeriod(period, accountId);
    }

    @Override
    public Vector<Invoice> getEntriesForAccount(int contactId, LocalDate from, LocalDate to) {
        return ItemDao.getEntriesForAccount(contactId, from, to);
    }

    @Override
    public Vector<Invoice> getEntriesForProperty(int primaryId, LocalDate from, LocalDate to) {
        return ItemDao.getEntriesForProperty(primaryId, from, to);
    }

    /**
     * The owner and page queries may throw CodedException, while the date-based ones declare none.
     */
    @Override
    public Vector<Invoice> getEntriesByOwner(int primaryId, int contactId) throws CodedException {
        return ItemDao.getEntriesByOwner(primaryId, contactId);
    }

    @Override
    public Vector<Invoice> getEntriesByPage(int primaryId, int contactId) throws CodedException {
        return ItemDao.getEntriesByPage(primaryId, contactId);
    }

    @Override
    public Vector<Invoice> getEntryList() {
        return ItemDao.getEntryList();
    }

    @Override
    public Invoice saveEntry(Invoice entry) {
        return ItemDao.saveEntry(entry);
    }

    @Override
    public boolean isEntryPosted(int id) {
        return ItemDao.isEntryPosted(id);
    }

    /**
     * The id array is forwarded as is, so null or empty arrays are left for ItemDao to handle.
     */
    @Override
    public Vector<Invoice> getEntriesByIds(int[] ids) {
        return ItemDao.getEntriesByIds(ids);
    }

    @Override
    public Invoice deleteEntry(Invoice data) {
        return ItemDao.deleteEntry(data);
    }

    @Override
    public Invoice getEntry(int id) {
        return ItemDao.getEntry(id);
    }

    /**
     * Returns a Vector of Invoice, while deleteEntry passes back a single Invoice from the DAO.
     */
    @Override
    public Vector<Invoice> removeEntries(int[] ids) {
        return ItemDao.removeEntries(ids);
    }
}
