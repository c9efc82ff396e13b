/*
 * Serves work orders to the desktop as Task objects while JournalEntryService stores and returns
 * them as Charge objects. Each public method makes one JournalEntryService call and passes the
 * result through toTask or one of the toTasks overloads. Writes go the other way, through
 * toCharge. Array results stay arrays and Vector results stay Vectors. The two converters copy the
 * same fields in both directions, so a round trip keeps those fields and no others.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Static work order calls of BookingFacade. Each forwards to the JournalEntryService call that does
 * the same job and converts between the desktop's Task and the stored Charge.
 */
public class BookingDao {

    public static Task[] loadAll() {
        // The charges array must not be null, because toTasks reads its length before anything
        // else.
        return toTasks(JournalEntryService.findAll());
    }

    public static Vector<Task> loadAllList() {
        return toTasks(JournalEntryService.findAllVector());
    }

    public static Vector<Task> loadTenantWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findTenantWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadBuildingUnitWorkOrdersBetween(int buildingId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findBuildingUnitWorkOrdersBetween(buildingId, from, to));
    }

    public static Vector<Task> loadVendorWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findVendorWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadByBuildingBetween(int buildingId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByBuildingBetween(buildingId, from, to));
    }

    public static Vector<Task> loadByVendorBetween(int vendorId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByVendorBetween(vendorId, from, to));
    }

    public static Vector<Task> loadByUnitBetween(int unitId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByUnitBetween(unitId, from, to));
    }

    public static Vector<Task> loadByTenantBetween(int tenantId, LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findByTenantBetween(tenantId, from, to));
    }

    public static Vector<Task> loadBuildingWorkOrdersBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findBuildingWorkOrdersBetween(from, to));
    }

    public static Vector<Task> loadAllBetween(LocalDate from, LocalDate to) {
        return toTasks(JournalEntryService.findAllBetween(from, to));
    }

    public static Vector<Task> loadFiltered(DateRange filter, int statusFilter, int priorityFilter, int buildingFilter, int unitFilter, int userId) {
        // The filters pass to JournalEntryService unchanged; no value is checked or mapped here.
        return toTasks(JournalEntryService.findFiltered(filter, statusFilter, priorityFilter, buildingFilter, unitFilter, userId));
    }

    public static Task[] loadVendorWorkOrders(int vendorId, int readingUserId) {
        return toTasks(JournalEntryService.findVendorWorkOrders(vendorId, readingUserId));
    }

    public static Task[] loadTenantWorkOrders(int tenantId, int readingUserId) {
        return toTasks(JournalEntryService.findTenantWorkOrders(tenantId, readingUserId));
    }

    public static Task[] loadBuildingWorkOrders(int buildingId, int readingUserId) {
        return toTasks(JournalEntryService.findBuildingWorkOrders(buildingId, readingUserId));
    }

    public static Task[] loadUnitWorkOrders(int unitId, int readingUserId) {
        return toTasks(JournalEntryService.findUnitWorkOrders(unitId, readingUserId));
    }

    public static Vector<Task> loadByLandlord(int landlordId) {
        return toTasks(JournalEntryService.findByLandlord(landlordId));
    }

    public static Task saveBooking(Task booking) {
        // The booking must not be null. The caller gets the charge that save returns, converted
        // back, not the Task it passed in.
        return toTask(JournalEntryService.save(toCharge(booking)));
    }

    public static boolean isBooked(int bookingId) {
        // Asks JournalEntryService directly; nothing is converted.
        return JournalEntryService.exists(bookingId);
    }

    public static Vector<Task> loadForIds(int[] ids) {
        return toTasks(JournalEntryService.findByIds(ids));
    }

    public static Task getBooking(int id) {
        return toTask(JournalEntryService.findById(id));
    }

    public static Task removeBooking(int id) {
        // Returns the converted result of deleteById, or null when deleteById returns null.
        return toTask(JournalEntryService.deleteById(id));
    }

    private static Task toTask(Charge c) {
        if (c == null) {
            // A null charge becomes a null task, so a null inside a result list stays null at the
            // same position.
            return null;
        }
        Task t = new Task();
        t.setID(c.getID());
        t.setStatus(c.getStatus());
        t.setDataStatus(c.getDataStatus());
        t.setUpdateVersionNumber(c.getUpdateVersionNumber());
        t.setDate(c.getDate());
        t.setDescription(c.getDescription());
        // Three fields change names across the two types: the charge's comment becomes the task's
        // notes, paymentDueDate becomes completedDate, and workOrderStatus becomes progressLevel.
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
        // Any Charge field not copied below keeps the value a new Charge starts with.
        Charge c = new Charge();
        c.setID(t.getID());
        c.setStatus(t.getStatus());
        c.setDataStatus(t.getDataStatus());
        c.setUpdateVersionNumber(t.getUpdateVersionNumber());
        c.setDate(t.getDate());
        c.setDescription(t.getDescription());
        c.setComment(t.getNotes());
        c.setCategoryId(t.getCategoryId());
        // This is the reverse of the mapping in toTask, so a task's completed date is stored as
        // the charge's payment due date.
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
        // The result has the same length and order as the input, and null entries map to null
        // tasks.
        Task[] tasks = new Task[charges.length];
        for (int i = 0; i < charges.length; i++) {
            tasks[i] = toTask(charges[i]);
        }
        return tasks;
    }

    private static Vector<Task> toTasks(Vector<Charge> charges) {
        // Builds a new Vector, so the caller's Vector of charges is never changed.
        Vector<Task> tasks = new Vector<Task>();
        for (Charge c : charges) {
            tasks.add(toTask(c));
        }
        return tasks;
    }
}
