package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Booking query and update contract, implemented by BookingFacade. Methods ending in For take an
 * id before the date range, and the array-returning page and slice methods take an int range
 * instead of dates.
 */
public interface BookingSource {
    Task[] loadAll();

    Vector<Task> loadBetween(LocalDate from, LocalDate to);

    Task[] loadSlice(int first, int last);

    Vector<Task> loadAllList();

    Vector<Task> loadBetweenFor(int id,  LocalDate from, LocalDate to);

    Vector<Task> loadBetweenList(LocalDate from, LocalDate to);

    Vector<Task> loadPeriodFor(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadRangeFor(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadBetweenListFor(int id, LocalDate from, LocalDate to);

    Vector<Task> loadForIds(int[] ids);

    boolean isBooked(int bookingId);

    Vector<Task> loadSpanFor(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadPeriod(LocalDate from, LocalDate to);

    Vector<Task> loadRange(LocalDate from, LocalDate to);

    Vector<Task> loadByFilter(DateRange period, int page, int limit, int key, int r, int id);

    Task getBooking(int id);

    Task[] loadPage(int first, int last);

    Task[] loadSliceList(int i, int i1);

    Task[] loadPageList(int i, int i1);

    Vector<Task> loadForId(int id);

    Task saveBooking(Task booking);

    Task removeBooking(int id);
}
