package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Bound as EntryRepository. Each method forwards to the static EntryService with its arguments in
 * the same order, so date bounds, paging values and nulls get whatever handling the service gives
 * them.
 */
public class InvoiceGateway implements EntryRepository {

    @Override
    public Entry[] loadAllEntries() {
        return EntryService.loadAllEntries();
    }

    @Override
    public Vector<Entry> listAllEntries() {
        return EntryService.listAllEntries();
    }

    /**
     * Several methods below share the (LocalDate, LocalDate) or (int, LocalDate, LocalDate) shape
     * but call different service methods. Renaming or merging them changes which query runs.
     */
    @Override
    public Vector<Entry> listEntriesBetween(LocalDate param1, LocalDate param2) {
        return EntryService.listEntriesBetween(param1, param2);
    }

    @Override
    public Vector<Entry> listAccountEntriesBetween(int param1, LocalDate param2, LocalDate param3) {
        return EntryService.listAccountEntriesBetween(param1, param2, param3);
    }

    @Override
    public Vector<Entry> listEntriesByRange(LocalDate param1, LocalDate param2) {
        return EntryService.listEntriesByRange(param1, param2);
    }

    @Override
    public Vector<Entry> listAccountEntriesByRange(int param1, LocalDate param2, LocalDate param3) {
        return EntryService.listAccountEntriesByRange(param1, param2, param3);
    }

    @Override
    public Vector<Entry> listAccountEntriesOfType(int param1, LocalDate param2, LocalDate param3) {
        return EntryService.listAccountEntriesOfType(param1, param2, param3);
    }

    @Override
    public Vector<Entry> listAccountEntriesWithin(int param1, LocalDate param2, LocalDate param3) {
        return EntryService.listAccountEntriesWithin(param1, param2, param3);
    }

    @Override
    public Vector<Entry> listAccountEntriesFrom(int param1, LocalDate param2, LocalDate param3) {
        return EntryService.listAccountEntriesFrom(param1, param2, param3);
    }

    @Override
    public Vector<Entry> listEntriesInRange(LocalDate param1, LocalDate param2) {
        return EntryService.listEntriesInRange(param1, param2);
    }

    @Override
    public Vector<Entry> listEntriesWithin(LocalDate param1, LocalDate param2) {
        return EntryService.listEntriesWithin(param1, param2);
    }

    /**
     * All six arguments pass through by position. Swapping two int parameters here would still
     * compile and would silently change the search.
     */
    @Override
    public Vector<Entry> searchEntries(AccountFilter param1, int param2, int param3, int param4, int param5, int param6) {
        return EntryService.searchEntries(param1, param2, param3, param4, param5, param6);
    }

    @Override
    public Entry[] loadEntriesFor(int param1, int param2) {
        return EntryService.loadEntriesFor(param1, param2);
    }

    /**
     * This has the same (int, int) shape as loadEntriesFor, loadEntriesSummary and
     * loadEntriesRange, yet each reaches its own service method.
     */
    @Override
    public Entry[] loadEntriesPage(int param1, int param2) {
        return EntryService.loadEntriesPage(param1, param2);
    }

    @Override
    public Entry[] loadEntriesSummary(int param1, int param2) {
        return EntryService.loadEntriesSummary(param1, param2);
    }

    @Override
    public Entry[] loadEntriesRange(int param1, int param2) {
        return EntryService.loadEntriesRange(param1, param2);
    }

    @Override
    public Vector<Entry> listEntriesFor(int param1) {
        return EntryService.listEntriesFor(param1);
    }

    @Override
    public Entry saveEntry(Entry param1) {
        return EntryService.saveEntry(param1);
    }

    @Override
    public boolean hasEntry(int param1) {
        return EntryService.hasEntry(param1);
    }

    /**
     * Takes only an id and returns the service's Entry. Any posting work happens in
     * EntryService.postEntry.
     */
    @Override
    public Entry postEntry(int param1) {
        return EntryService.postEntry(param1);
    }

    @Override
    public Entry loadEntry(int param1) {
        return EntryService.loadEntry(param1);
    }

    /**
     * The caller's array reference is handed on as is; no copy is made here.
     */
    @Override
    public Vector<Entry> listEntriesByIds(int[] param1) {
        return EntryService.listEntriesByIds(param1);
    }
}
