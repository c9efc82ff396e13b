package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Entries are Check objects returned in a List, not in a Vector as in the other stores. Date
 * bounds are Joda LocalDate, except in searchLedgerEntries, which takes a DateRange.
 * getLedgerEntriesInRange keys on a businessId. getGroupLedgerEntries keys on a SearchFilter plus
 * an array of business ids.
 */
public interface CheckLedgerStore {

    /**
     * Search ledger entries by criteria
     */
    public List<Check> searchLedgerEntries(
            DateRange dateRange,
            int categoryId,
            int payeeId,
            int limit);

    /**
     * Get all ledger entries
     */
    public List<Check> getAllLedgerEntries();

    /**
     * Get ledger entries for a business in a date range
     */
    public List<Check> getLedgerEntriesInRange(
            int businessId,
            int categoryId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get ledger entries between two dates
     */
    public List<Check> getLedgerEntriesBetween(
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get ledger entries for an account in a date range
     */
    public List<Check> getAccountLedgerEntries(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get unposted ledger entries in a date range
     */
    public List<Check> getUnpostedLedgerEntries(
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get unposted ledger entries for an account in a date range
     */
    public List<Check> getAccountUnpostedEntries(
            int accountId,
            LocalDate startDate,
            LocalDate endDate);

    /**
     * Get a ledger entry by ID
     */
    public Check getLedgerEntry(int checkId);

    /**
     * Save a ledger entry
     */
    public Check saveLedgerEntry(Check check);

    /**
     * Save a ledger entry without its line items
     */
    public Check saveLedgerEntryWithoutLineItems(Check check);

    /**
     * Delete a ledger entry by ID
     */
    public void deleteLedgerEntryById(int checkId);

    /**
     * Batch get ledger entries
     */
    public List<Check> getLedgerEntriesByIds(int[] checkIds);

    /**
     * Link a transaction to a ledger entry
     */
    public Check linkLedgerEntry(Check check, Transaction transaction);

    /**
     * Get ledger entries matching a filter
     */
    public List<Check> getGroupLedgerEntries(SearchFilter searchFilter, int[] businessIds);
}
