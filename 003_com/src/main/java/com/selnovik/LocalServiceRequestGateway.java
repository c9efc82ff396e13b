package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * The desktop's ServiceRequestGateway: each call runs in this process through the static
 * JournalEntryService, the same call the server makes for the request (27, n) that
 * RemoteServiceRequestGateway sends.
 */
public class LocalServiceRequestGateway implements ServiceRequestGateway {

    @Override
    public Charge[] loadAllArray() {
        return JournalEntryService.findAll();
    }

    @Override
    public Vector<Charge> loadAll() {
        return JournalEntryService.findAllVector();
    }

    @Override
    public Vector<Charge> loadByDateRange(LocalDate start, LocalDate end) {
        return JournalEntryService.findBetween(start, end);
    }

    @Override
    public Vector<Charge> loadByBuildingAndDates(int id, LocalDate start, LocalDate end) {
        return JournalEntryService.findByAccountBetween(id, start, end);
    }

    @Override
    public Vector<Charge> loadPendingByDateRange(LocalDate start, LocalDate end) {
        return JournalEntryService.findBetweenVector(start, end);
    }

    @Override
    public Vector<Charge> loadPendingByBuildingAndDates(int id, LocalDate start, LocalDate end) {
        return JournalEntryService.findByAccountBetweenVector(id, start, end);
    }

    @Override
    public Vector<Charge> loadByVendorAndDates(int id, LocalDate start, LocalDate end) {
        return JournalEntryService.findByTypeBetween(id, start, end);
    }

    @Override
    public Vector<Charge> loadByUnitAndDates(int id, LocalDate start, LocalDate end) {
        return JournalEntryService.findByStatusBetween(id, start, end);
    }

    @Override
    public Vector<Charge> loadByTenantAndDates(int id, LocalDate start, LocalDate end) {
        return JournalEntryService.findByCodeBetween(id, start, end);
    }

    @Override
    public Vector<Charge> loadCompletedByDates(LocalDate start, LocalDate end) {
        return JournalEntryService.findUnpostedBetween(start, end);
    }

    @Override
    public Vector<Charge> loadScheduledByDates(LocalDate start, LocalDate end) {
        return JournalEntryService.findPostedBetween(start, end);
    }

    @Override
    public Vector<Charge> searchByFilters(CheckFilter filter, int status, int priority, int building, int unit, int user_id) {
        return JournalEntryService.findFiltered(filter, status, priority, building, unit, user_id);
    }

    @Override
    public Charge[] loadByVendorForUser(int id, int user_id) {
        return JournalEntryService.findPage(id, user_id);
    }

    @Override
    public Charge[] loadByTenantForUser(int id, int user_id) {
        return JournalEntryService.findRange(id, user_id);
    }

    @Override
    public Charge[] loadByBuildingForUser(int id, int user_id) {
        return JournalEntryService.findRangeSorted(id, user_id);
    }

    @Override
    public Charge[] loadByUnitForUser(int id, int user_id) {
        return JournalEntryService.findRangeFiltered(id, user_id);
    }

    @Override
    public Vector<Charge> loadByUser(int user_id) {
        return JournalEntryService.findAllForId(user_id);
    }

    @Override
    public Charge saveRequest(Charge request) {
        return JournalEntryService.save(request);
    }

    @Override
    public boolean isActive(int id) {
        return JournalEntryService.exists(id);
    }

    @Override
    public Charge loadById(int id) {
        return JournalEntryService.postById(id);
    }

    @Override
    public Charge loadLatestById(int id) {
        return JournalEntryService.findById(id);
    }

    @Override
    public Vector<Charge> loadByIds(int[] ids) {
        return JournalEntryService.findByIds(ids);
    }
}
