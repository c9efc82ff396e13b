package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Bound as ServerEntryRepository. Each method forwards to the static JournalEntryService with its
 * arguments in the same order, so date bounds, paging values and nulls get whatever handling the
 * service gives them.
 */
public class InvoiceGateway implements ServerEntryRepository {

    @Override
    public Charge[] loadAllEntries() {
        return JournalEntryService.findAll();
    }

    @Override
    public Vector<Charge> listAllEntries() {
        return JournalEntryService.findAllVector();
    }

    /**
     * Several methods below share the (LocalDate, LocalDate) or (int, LocalDate, LocalDate) shape
     * but call different service methods. Renaming or merging them changes which query runs.
     */
    @Override
    public Vector<Charge> listEntriesBetween(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findBetween(param1, param2);
    }

    @Override
    public Vector<Charge> listAccountEntriesBetween(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByAccountBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listEntriesByRange(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findBetweenVector(param1, param2);
    }

    @Override
    public Vector<Charge> listAccountEntriesByRange(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByAccountBetweenVector(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listAccountEntriesOfType(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByTypeBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listAccountEntriesWithin(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByStatusBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listAccountEntriesFrom(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByCodeBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> listEntriesInRange(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findUnpostedBetween(param1, param2);
    }

    @Override
    public Vector<Charge> listEntriesWithin(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findPostedBetween(param1, param2);
    }

    /**
     * All six arguments pass through by position. Swapping two int parameters here would still
     * compile and would silently change the search.
     */
    @Override
    public Vector<Charge> searchEntries(CheckFilter param1, int param2, int param3, int param4, int param5, int param6) {
        return JournalEntryService.findFiltered(param1, param2, param3, param4, param5, param6);
    }

    @Override
    public Charge[] loadEntriesFor(int param1, int param2) {
        return JournalEntryService.findPage(param1, param2);
    }

    /**
     * This has the same (int, int) shape as loadEntriesFor, loadEntriesSummary and
     * loadEntriesRange, yet each reaches its own service method.
     */
    @Override
    public Charge[] loadEntriesPage(int param1, int param2) {
        return JournalEntryService.findRange(param1, param2);
    }

    @Override
    public Charge[] loadEntriesSummary(int param1, int param2) {
        return JournalEntryService.findRangeSorted(param1, param2);
    }

    @Override
    public Charge[] loadEntriesRange(int param1, int param2) {
        return JournalEntryService.findRangeFiltered(param1, param2);
    }

    @Override
    public Vector<Charge> listEntriesFor(int param1) {
        return JournalEntryService.findAllForId(param1);
    }

    @Override
    public Charge saveEntry(Charge param1) {
        return JournalEntryService.save(param1);
    }

    @Override
    public boolean hasEntry(int param1) {
        return JournalEntryService.exists(param1);
    }

    /**
     * Takes only an id and returns the service's Charge. Any posting work happens in
     * JournalEntryService.postEntry.
     */
    @Override
    public Charge postEntry(int param1) {
        return JournalEntryService.postById(param1);
    }

    @Override
    public Charge loadEntry(int param1) {
        return JournalEntryService.findById(param1);
    }

    /**
     * The caller's array reference is handed on as is; no copy is made here.
     */
    @Override
    public Vector<Charge> listEntriesByIds(int[] param1) {
        return JournalEntryService.findByIds(param1);
    }
}
