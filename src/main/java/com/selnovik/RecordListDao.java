/*
 * Converts between the NumberedTask objects callers use and the SuggestedWorkorder records
 * BookingService keeps, with one private mapping for each direction. Reads convert each workorder
 * after it is fetched, and saveList converts the whole vector first and then saves it in one
 * saveAll call. The task number travels as the scheduled work order id, and the notes travel as
 * the comment.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Static DAO behind RecordListFacade: forwards to BookingService (suggested work orders) and
 * copies between NumberedTask and SuggestedWorkorder.
 */
public class RecordListDao {

    public static NumberedTask[] loadArray(int ownerId) {
        // Built from loadList, so both methods return the same tasks in the same order.
        return loadList(ownerId).toArray(new NumberedTask[0]);
    }

    public static Vector<NumberedTask> loadList(int ownerId) {
        Vector<NumberedTask> list = new Vector<NumberedTask>();
        for (SuggestedWorkorder workorder : BookingService.listByParent(ownerId)) {
            list.add(toTask(workorder));
        }
        return list;
    }

    public static void saveList(Vector<NumberedTask> entries) throws CodedException {
        Vector<SuggestedWorkorder> workorders = new Vector<SuggestedWorkorder>();
        // All entries are converted before saveAll runs, so an exception while converting saves
        // nothing.
        for (NumberedTask task : entries) {
            workorders.add(toWorkorder(task));
        }
        BookingService.saveAll(workorders);
    }

    public static void removeRecord(int recordId) {
        BookingService.deleteById(recordId);
    }

    public static NumberedTask findRecord(int recordId) {
        return toTask(BookingService.getById(recordId));
    }

    private static SuggestedWorkorder toWorkorder(NumberedTask task) {
        SuggestedWorkorder workorder = new SuggestedWorkorder();
        // RecordState.copy runs first, so the field copies below take precedence for any field
        // that both of them set.
        RecordState.copy(task, workorder);
        workorder.setDate(task.getDate());
        workorder.setDescription(task.getDescription());
        workorder.setComment(task.getNotes());
        workorder.setPriority(task.getPriority());
        workorder.setCategoryId(task.getCategoryId());
        workorder.setTenant(task.getTenant());
        workorder.setVendor(task.getVendor());
        workorder.setBuilding(task.getBuilding());
        workorder.setUnit(task.getUnit());
        workorder.setScheduledWorkorderId(task.getNumber());
        return workorder;
    }

    private static NumberedTask toTask(SuggestedWorkorder workorder) {
        // A null workorder from getById makes findRecord return a null task instead of throwing.
        if (workorder == null) {
            return null;
        }
        NumberedTask task = new NumberedTask();
        RecordState.copy(workorder, task);
        task.setDate(workorder.getDate());
        task.setDescription(workorder.getDescription());
        task.setNotes(workorder.getComment());
        task.setPriority(workorder.getPriority());
        task.setCategoryId(workorder.getCategoryId());
        task.setTenant(workorder.getTenant());
        task.setVendor(workorder.getVendor());
        task.setBuilding(workorder.getBuilding());
        task.setUnit(workorder.getUnit());
        task.setNumber(workorder.getScheduledWorkorderId());
        return task;
    }
}
