/*
 * Adapter from BookingSource to the static BookingDao. Each method makes one BookingDao call with
 * the same arguments in the same order and returns its result unchanged. The class holds no state,
 * so its instances are interchangeable.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

public class BookingFacade implements BookingSource {
    @Override
    public Task[] loadAll() {
        // Returns an array, while loadAllList asks BookingDao for a Vector.
        return BookingDao.loadAll();
    }

    @Override
    public Vector<Task> loadAllList() {
        return BookingDao.loadAllList();
    }

    @Override
    public Vector<Task> loadTenantWorkOrdersBetween(LocalDate from, LocalDate to) {
        // The ...WorkOrdersBetween methods take only a date range, while the loadBy...Between
        // methods first take the id they filter on.
        return BookingDao.loadTenantWorkOrdersBetween(from, to);
    }

    @Override
    public Vector<Task> loadBuildingUnitWorkOrdersBetween(int buildingId, LocalDate from, LocalDate to) {
        return BookingDao.loadBuildingUnitWorkOrdersBetween(buildingId, from, to);
    }

    @Override
    public Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadVendorWorkOrdersBetween(from, to);
    }

    @Override
    public Vector<Task> loadByBuildingBetween(int buildingId, LocalDate from, LocalDate to) {
        return BookingDao.loadByBuildingBetween(buildingId, from, to);
    }

    /**
     * The vendor id goes through untouched, and the facade adds no filtering of its own.
     */
    @Override
    public Vector<Task> loadByVendorBetween(int vendorId, LocalDate from, LocalDate to) {
        return BookingDao.loadByVendorBetween(vendorId, from, to);
    }

    @Override
    public Vector<Task> loadByUnitBetween(int unitId, LocalDate from, LocalDate to) {
        return BookingDao.loadByUnitBetween(unitId, from, to);
    }

    @Override
    public Vector<Task> loadByTenantBetween(int tenantId, LocalDate from, LocalDate to) {
        return BookingDao.loadByTenantBetween(tenantId, from, to);
    }

    @Override
    public Vector<Task> loadBuildingWorkOrdersBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadBuildingWorkOrdersBetween(from, to);
    }

    @Override
    public Vector<Task> loadAllBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadAllBetween(from, to);
    }

    /**
     * The arguments go to the DAO in the order received, so statusFilter stays second and
     * priorityFilter third, as in this signature.
     */
    @Override
    public Vector<Task> loadFiltered(DateRange filter, int statusFilter, int priorityFilter, int buildingFilter, int unitFilter, int userId) {
        return BookingDao.loadFiltered(filter, statusFilter, priorityFilter, buildingFilter, unitFilter, userId);
    }

    /**
     * The ids are forwarded as given, with no bounds check or reordering here.
     */
    @Override
    public Task[] loadVendorWorkOrders(int vendorId, int readingUserId) {
        return BookingDao.loadVendorWorkOrders(vendorId, readingUserId);
    }

    @Override
    public Task[] loadTenantWorkOrders(int tenantId, int readingUserId) {
        return BookingDao.loadTenantWorkOrders(tenantId, readingUserId);
    }

    @Override
    public Task[] loadBuildingWorkOrders(int buildingId, int readingUserId) {
        return BookingDao.loadBuildingWorkOrders(buildingId, readingUserId);
    }

    @Override
    public Task[] loadUnitWorkOrders(int unitId, int readingUserId) {
        return BookingDao.loadUnitWorkOrders(unitId, readingUserId);
    }

    @Override
    public Vector<Task> loadByLandlord(int landlordId) {
        // The landlord lookup takes only the id, with no date range.
        return BookingDao.loadByLandlord(landlordId);
    }

    @Override
    public Task saveBooking(Task booking) {
        // The saved Task comes back from BookingDao and is returned as is.
        return BookingDao.saveBooking(booking);
    }

    @Override
    public boolean isBooked(int bookingId) {
        // Nothing is cached here, so each call goes to BookingDao again.
        return BookingDao.isBooked(bookingId);
    }

    @Override
    public Vector<Task> loadForIds(int[] ids) {
        // The id array goes to BookingDao as given; null or empty arrays are left to the DAO.
        return BookingDao.loadForIds(ids);
    }

    @Override
    public Task getBooking(int id) {
        return BookingDao.getBooking(id);
    }

    @Override
    public Task removeBooking(int id) {
        // Removal returns a Task from BookingDao rather than a flag, and that object is handed
        // back to the caller.
        return BookingDao.removeBooking(id);
    }
}
