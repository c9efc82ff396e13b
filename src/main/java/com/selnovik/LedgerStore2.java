/*
 * Declares Invoice ledger reads by date, period, tenant, landlord and id set, plus single-entry
 * save, delete and line-item loading; only getAllLedgerEntries returns an array.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Invoice ledger access; only the getEntriesByTenant and getEntriesByLandlord reads declare CodedException.
 */
public interface LedgerStore2 {

    Invoice[] getAllLedgerEntries();

    Vector<Invoice> getEntriesBetween(LocalDate start, LocalDate end);

    /**
     * Period queries take a DateRange and a property id, while the Between queries take two
     * LocalDate bounds.
     */
    Vector<Invoice> getEntriesForPeriod(DateRange range, int property);

    Vector<Invoice> getEntriesByTenantBetween(int tenantId, LocalDate start, LocalDate end);

    Vector<Invoice> getEntriesByLandlordBetween(int landlordId, LocalDate start, LocalDate end);

    Vector<Invoice> getEntriesByTenant(int tenantId, int userId) throws CodedException;

    Vector<Invoice> getEntriesByLandlord(int landlordId, int userId) throws CodedException;

    Vector<Invoice> getEntryList();

    Invoice saveEntry(Invoice entry);

    boolean deleteEntry(int id);

    Vector<Invoice> getEntriesByIds(int[] entryIds);

    Vector<Invoice> getEntriesByIdsWithTenantAndLandlord(int[] entryIds);

    Invoice loadLineItems(Invoice entry);

    Invoice getEntry(int id);
}
