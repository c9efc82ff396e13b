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

    Task[] loadBuildingWorkOrders(int buildingId, int readingUserId);

    Vector<Task> loadAllList();

    Vector<Task> loadBuildingUnitWorkOrdersBetween(int buildingId,  LocalDate from, LocalDate to);

    Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to);

    Vector<Task> loadByVendorBetween(int vendorId, LocalDate from, LocalDate to);

    Vector<Task> loadByUnitBetween(int unitId, LocalDate from, LocalDate to);

    Vector<Task> loadByBuildingBetween(int buildingId, LocalDate from, LocalDate to);

    Vector<Task> loadForIds(int[] ids);

    boolean isBooked(int bookingId);

    Vector<Task> loadByTenantBetween(int tenantId, LocalDate from, LocalDate to);

    Vector<Task> loadBuildingWorkOrdersBetween(LocalDate from, LocalDate to);

    Vector<Task> loadAllBetween(LocalDate from, LocalDate to);

    Vector<Task> loadFiltered(DateRange period, int statusFilter, int priorityFilter, int buildingFilter, int unitFilter, int userId);

    Task getBooking(int id);

    Task[] loadVendorWorkOrders(int vendorId, int readingUserId);

    Task[] loadUnitWorkOrders(int unitId, int readingUserId);

    Task[] loadTenantWorkOrders(int tenantId, int readingUserId);

    Vector<Task> loadByLandlord(int landlordId);

    Task saveBooking(Task booking);

    Task removeBooking(int id);
}
