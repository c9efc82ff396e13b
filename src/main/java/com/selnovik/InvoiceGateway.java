/*
 * Answers Charge queries for ServerEntryRepository through single static calls and holds no
 * fields, so calls need no set-up or order. The gateway names and the service names rarely match,
 * so follow a call by the service method it invokes. Array-returning and Vector-returning methods
 * reach separate service methods.
 */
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
    public Charge[] loadAllArray() {
        return JournalEntryService.findAll();
    }

    @Override
    public Vector<Charge> loadAll() {
        return JournalEntryService.findAllVector();
    }

    /**
     * loadByDateRange, loadPendingByDateRange, loadCompletedByDates and loadScheduledByDates share
     * the (LocalDate, LocalDate) shape but reach four different service queries, so swapping one
     * for another changes which charges come back.
     */
    @Override
    public Vector<Charge> loadByDateRange(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findTenantWorkOrdersBetween(param1, param2);
    }

    /**
     * The int goes first and the two dates follow in the same order, and the other three-argument
     * date methods below keep this layout. Swapping the two dates still compiles.
     */
    @Override
    public Vector<Charge> loadByBuildingAndDates(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findBuildingUnitWorkOrdersBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> loadPendingByDateRange(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findVendorWorkOrdersBetween(param1, param2);
    }

    @Override
    public Vector<Charge> loadPendingByBuildingAndDates(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByBuildingBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> loadByVendorAndDates(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByVendorBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> loadByUnitAndDates(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByUnitBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> loadByTenantAndDates(int param1, LocalDate param2, LocalDate param3) {
        return JournalEntryService.findByTenantBetween(param1, param2, param3);
    }

    @Override
    public Vector<Charge> loadCompletedByDates(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findBuildingWorkOrdersBetween(param1, param2);
    }

    @Override
    public Vector<Charge> loadScheduledByDates(LocalDate param1, LocalDate param2) {
        return JournalEntryService.findAllBetween(param1, param2);
    }

    /**
     * The filter and the five ints reach findFiltered in exactly this order. Because the ints
     * share one type, reordering them still compiles but changes the query.
     */
    @Override
    public Vector<Charge> searchByFilters(CheckFilter param1, int param2, int param3, int param4, int param5, int param6) {
        return JournalEntryService.findFiltered(param1, param2, param3, param4, param5, param6);
    }

    @Override
    public Charge[] loadByVendorForUser(int param1, int param2) {
        return JournalEntryService.findVendorWorkOrders(param1, param2);
    }

    /**
     * This has the same (int, int) shape as loadByVendorForUser, loadByBuildingForUser and
     * loadByUnitForUser, yet each reaches its own service method.
     */
    @Override
    public Charge[] loadByTenantForUser(int param1, int param2) {
        return JournalEntryService.findTenantWorkOrders(param1, param2);
    }

    @Override
    public Charge[] loadByBuildingForUser(int param1, int param2) {
        return JournalEntryService.findBuildingWorkOrders(param1, param2);
    }

    @Override
    public Charge[] loadByUnitForUser(int param1, int param2) {
        return JournalEntryService.findUnitWorkOrders(param1, param2);
    }

    /**
     * loadByUser hands its single id to findByLandlord.
     */
    @Override
    public Vector<Charge> loadByUser(int param1) {
        return JournalEntryService.findByLandlord(param1);
    }

    /**
     * Returns whatever Charge the service's save gives back, so callers should work with the
     * returned object.
     */
    @Override
    public Charge saveRequest(Charge param1) {
        return JournalEntryService.save(param1);
    }

    @Override
    public boolean exists(int param1) {
        return JournalEntryService.exists(param1);
    }

    /**
     * Takes only an id and returns the service's Charge. The delete itself happens in
     * JournalEntryService.deleteById.
     */
    @Override
    public Charge deleteById(int param1) {
        return JournalEntryService.deleteById(param1);
    }

    /**
     * loadLatestById forwards to findById with the id unchanged.
     */
    @Override
    public Charge loadLatestById(int param1) {
        return JournalEntryService.findById(param1);
    }

    /**
     * The id array is handed over as it is, and an empty or null array gets the service's
     * handling.
     */
    @Override
    public Vector<Charge> loadByIds(int[] param1) {
        return JournalEntryService.findByIds(param1);
    }
}
