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
    public Vector<Task> loadBetween(LocalDate from, LocalDate to) {
        return BookingDao.loadBetween(from, to);
    }

    @Override
    public Vector<Task> loadBetweenFor(int userId, LocalDate from, LocalDate to) {
        return BookingDao.loadBetweenFor(userId, from, to);
    }

    @Override
    public Vector<Task> loadBetweenList(LocalDate from, LocalDate to) {
        return BookingDao.loadBetweenList(from, to);
    }

    @Override
    public Vector<Task> loadBetweenListFor(int userId, LocalDate from, LocalDate to) {
        return BookingDao.loadBetweenListFor(userId, from, to);
    }

    /**
     * The profile id goes through untouched, and the facade adds no filtering of its own.
     */
    @Override
    public Vector<Task> loadPeriodFor(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadPeriodFor(profileId, from, to);
    }

    @Override
    public Vector<Task> loadRangeFor(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadRangeFor(profileId, from, to);
    }

    @Override
    public Vector<Task> loadSpanFor(int profileId, LocalDate from, LocalDate to) {
        return BookingDao.loadSpanFor(profileId, from, to);
    }

    @Override
    public Vector<Task> loadPeriod(LocalDate from, LocalDate to) {
        return BookingDao.loadPeriod(from, to);
    }

    @Override
    public Vector<Task> loadRange(LocalDate from, LocalDate to) {
        return BookingDao.loadRange(from, to);
    }

    /**
     * The arguments go to the DAO in the order received, so limit stays second and page third, as
     * in this signature.
     */
    @Override
    public Vector<Task> loadByFilter(DateRange filter, int limit, int page, int type, int userId, int profileId) {
        return BookingDao.loadByFilter(filter, limit, page, type, userId, profileId);
    }

    /**
     * start and end are forwarded as given, with no bounds check or reordering here.
     */
    @Override
    public Task[] loadPage(int start, int end) {
        return BookingDao.loadPage(start, end);
    }

    @Override
    public Task[] loadPageList(int start, int end) {
        return BookingDao.loadPageList(start, end);
    }

    @Override
    public Task[] loadSlice(int start, int end) {
        return BookingDao.loadSlice(start, end);
    }

    @Override
    public Task[] loadSliceList(int start, int end) {
        return BookingDao.loadSliceList(start, end);
    }

    @Override
    public Vector<Task> loadForId(int reservationId) {
        return BookingDao.loadForId(reservationId);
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
