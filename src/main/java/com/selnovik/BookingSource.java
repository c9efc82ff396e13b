package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Booking query and update contract, implemented by BookingFacade. Methods with an int before the
 * date range filter on that id, and the array-returning ...WorkOrders methods take an id and a
 * reading user id instead of dates.
 */
public interface BookingSource {
    Task[] loadAll();

    Vector<Task> loadTenantWorkOrdersBetween(LocalDate from, LocalDate to);

    Task[] loadBuildingWorkOrders(int first, int last);

    Vector<Task> loadAllList();

    Vector<Task> loadBuildingUnitWorkOrdersBetween(int id,  LocalDate from, LocalDate to);

    Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to);

    Vector<Task> loadByVendorBetween(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadByUnitBetween(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadByBuildingBetween(int id, LocalDate from, LocalDate to);

    Vector<Task> loadForIds(int[] ids);

    boolean isBooked(int bookingId);

    Vector<Task> loadByTenantBetween(int profileId, LocalDate from, LocalDate to);

    Vector<Task> loadBuildingWorkOrdersBetween(LocalDate from, LocalDate to);

    Vector<Task> loadAllBetween(LocalDate from, LocalDate to);

    Vector<Task> loadFiltered(DateRange period, int page, int limit, int key, int r, int id);

    Task getBooking(int id);

    Task[] loadVendorWorkOrders(int first, int last);

    Task[] loadUnitWorkOrders(int i, int i1);

    Task[] loadTenantWorkOrders(int i, int i1);

    Vector<Task> loadByLandlord(int id);

    Task saveBooking(Task booking);

    Task removeBooking(int id);
}
