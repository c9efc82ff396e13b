package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Static work order calls of BookingFacade. Each forwards to the JournalEntryService call that does
 * the same job and converts between the desktop's Task and the stored Charge.
 */
public class BookingDao {

    public static Task[] loadAll() {
        return toTasks(JournalEntryService.findAll());
    }

    public static Vector<Task> loadAllList() {
        return toTasks(JournalEntryService.findAllVector());
    }

    public static Vector<Task> loadTenantWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findTenantWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadBuildingUnitWorkOrdersBetween(int userId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findBuildingUnitWorkOrdersBetween(userId, from, to));
    }

    public static Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findVendorWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadByBuildingBetween(int userId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByBuildingBetween(userId, from, to));
    }

    public static Vector<Task> loadByVendorBetween(int profileId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByVendorBetween(profileId, from, to));
    }

    public static Vector<Task> loadByUnitBetween(int profileId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByUnitBetween(profileId, from, to));
    }

    public static Vector<Task> loadByTenantBetween(int profileId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByTenantBetween(profileId, from, to));
    }

    public static Vector<Task> loadBuildingWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findBuildingWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadAllBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findAllBetween(from, to));
    }

    public static Vector<Task> loadFiltered(DateRange filter, int limit, int page, int type, int userId, int profileId) {
        return toTasks(JournalEntryService.findFiltered(filter, limit, page, type, userId, profileId));
    }

    public static Task[] loadVendorWorkOrders(int start, int end) {
        return toTasks(JournalEntryService.findVendorWorkOrders(start, end));
    }

    public static Task[] loadTenantWorkOrders(int start, int end) {
        return toTasks(JournalEntryService.findTenantWorkOrders(start, end));
    }

    public static Task[] loadBuildingWorkOrders(int start, int end) {
        return toTasks(JournalEntryService.findBuildingWorkOrders(start, end));
    }

    public static Task[] loadUnitWorkOrders(int start, int end) {
        return toTasks(JournalEntryService.findUnitWorkOrders(start, end));
    }

    public static Vector<Task> loadByLandlord(int reservationId) {
        return toTasks(JournalEntryService.findByLandlord(reservationId));
    }

    public static Task saveBooking(Task booking) {
        return toTask(JournalEntryService.save(toCharge(booking)));
    }

    public static boolean isBooked(int bookingId) {
        return JournalEntryService.exists(bookingId);
    }

    public static Vector<Task> loadForIds(int[] ids) {
        return toTasks(JournalEntryService.findByIds(ids));
    }

    public static Task getBooking(int id) {
        return toTask(JournalEntryService.findById(id));
    }

    public static Task removeBooking(int id) {
        return toTask(JournalEntryService.deleteById(id));
    }

    private static Task toTask(Charge c) {
        if (c == null) {
            return null;
        }
        Task t = new Task();
        t.setID(c.getID());
        t.setStatus(c.getStatus());
        t.setDataStatus(c.getDataStatus());
        t.setUpdateVersionNumber(c.getUpdateVersionNumber());
        t.setDate(c.getDate());
        t.setDescription(c.getDescription());
        t.setNotes(c.getComment());
        t.setCategoryId(c.getCategoryId());
        t.setCompletedDate(c.getPaymentDueDate());
        t.setProgressLevel(c.getWorkOrderStatus());
        t.setPriority(c.getPriority());
        t.setVendor(c.getVendor());
        t.setTenant(c.getTenant());
        t.setUnit(c.getUnit());
        t.setBuilding(c.getBuilding());
        return t;
    }

    private static Charge toCharge(Task t) {
        Charge c = new Charge();
        c.setID(t.getID());
        c.setStatus(t.getStatus());
        c.setDataStatus(t.getDataStatus());
        c.setUpdateVersionNumber(t.getUpdateVersionNumber());
        c.setDate(t.getDate());
        c.setDescription(t.getDescription());
        c.setComment(t.getNotes());
        c.setCategoryId(t.getCategoryId());
        c.setPaymentDueDate(t.getCompletedDate());
        c.setWorkOrderStatus(t.getProgressLevel());
        c.setPriority(t.getPriority());
        c.setVendor(t.getVendor());
        c.setTenant(t.getTenant());
        c.setUnit(t.getUnit());
        c.setBuilding(t.getBuilding());
        return c;
    }

    private static Task[] toTasks(Charge[] charges) {
        Task[] tasks = new Task[charges.length];
        for (int i = 0; i < charges.length; i++) {
            tasks[i] = toTask(charges[i]);
        }
        return tasks;
    }

    private static Vector<Task> toTasks(Vector<Charge> charges) {
        Vector<Task> tasks = new Vector<Task>();
        for (Charge c : charges) {
            tasks.add(toTask(c));
        }
        return tasks;
    }
}
