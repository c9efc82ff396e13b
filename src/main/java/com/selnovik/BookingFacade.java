package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Stateless adapter for BookingSource. Every method forwards to the static BookingDao method of
 * the same name, so any instance behaves like any other.
 */
public class BookingFacade implements BookingSource {
    @Override
    public Task[] loadAll() {
        return BookingDao.loadAll();
    }

    @Override
    public Vector<Task> loadAllList() {
        return BookingDao.loadAllList();
    }

    /**
     * The date-range queries differ only in which DAO query runs. Here, nothing checks that from
     * comes before to or that either is non-null.
     */
    @Override
    public Vector<Task> loadTenantWorkOrdersBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadTenantWorkOrdersBetween(from, to);
    }

    @Override
    public Vector<Task> loadBuildingUnitWorkOrdersBetween(int userId, LocalDate from, LocalDate to) {
        return BookingDao.loadBuildingUnitWorkOrdersBetween(userId, from, to);
    }

    @Override
    public Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadVendorWorkOrdersBetween(from, to);
    }

    @Override
    public Vector<Task> loadByBuildingBetween(int userId, LocalDate from, LocalDate to) {
        return BookingDao.loadByBuildingBetween(userId, from, to);
    }

    /**
     * The profile id goes through untouched, and the facade adds no filtering of its own.
     */
    @Override
    public Vector<Task> loadByVendorBetween(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadByVendorBetween(profileId, from, to);
    }

    @Override
    public Vector<Task> loadByUnitBetween(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadByUnitBetween(profileId, from, to);
    }

    @Override
    public Vector<Task> loadByTenantBetween(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadByTenantBetween(profileId, from, to);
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
     * The arguments go to the DAO in the order received, so limit stays second and page third, as
     * in this signature.
     */
    @Override
    public Vector<Task> loadFiltered(DateRange filter, int limit, int page, int type, int userId, int profileId) {
        return BookingDao.loadFiltered(filter, limit, page, type, userId, profileId);
    }

    /**
     * start and end are forwarded as given, with no bounds check or reordering here.
     */
    @Override
    public Task[] loadVendorWorkOrders(int start, int end) {
        return BookingDao.loadVendorWorkOrders(start, end);
    }

    @Override
    public Task[] loadTenantWorkOrders(int start, int end) {
        return BookingDao.loadTenantWorkOrders(start, end);
    }

    @Override
    public Task[] loadBuildingWorkOrders(int start, int end) {
        return BookingDao.loadBuildingWorkOrders(start, end);
    }

    @Override
    public Task[] loadUnitWorkOrders(int start, int end) {
        return BookingDao.loadUnitWorkOrders(start, end);
    }

    @Override
    public Vector<Task> loadByLandlord(int reservationId) {
        return BookingDao.loadByLandlord(reservationId);
    }

    @Override
    public Task saveBooking(Task booking) {
        return BookingDao.saveBooking(booking);
    }

    @Override
    public boolean isBooked(int bookingId) {
        return BookingDao.isBooked(bookingId);
    }

    @Override
    public Vector<Task> loadForIds(int[] ids) {
        return BookingDao.loadForIds(ids);
    }

    @Override
    public Task getBooking(int id) {
        return BookingDao.getBooking(id);
    }

    /**
     * The integer goes to the DAO unchanged, and the Task it returns is passed back.
     */
    @Override
    public Task removeBooking(int id) {
        return BookingDao.removeBooking(id);
    }
}
