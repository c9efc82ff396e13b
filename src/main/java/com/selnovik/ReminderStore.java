/*
 * Converts between RecurringTask and Record and hands each load, save, delete and get to
 * RecordService3's static methods. Loads map every returned Record back through toTask. saveNote
 * sends toRecord's copy to the service, then converts the Record the service returns, so the
 * caller gets the service's result rather than its own input.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Static store behind ReminderServiceImpl: forwards to RecordService3 (scheduled work orders) and
 * copies between RecurringTask and Record.
 */
public class ReminderStore {

    public static RecurringTask[] loadNotes(int userId) {
        return loadNoteList(userId).toArray(new RecurringTask[0]);
    }

    public static Vector<RecurringTask> loadNoteList(int userId) {
        Vector<RecurringTask> list = new Vector<RecurringTask>();
        // Order follows RecordService3.listByParent; each Record becomes a new RecurringTask.
        for (Record record : RecordService3.listByParent(userId)) {
            list.add(toTask(record));
        }
        return list;
    }

    public static RecurringTask saveNote(RecurringTask cr) {
        return toTask(RecordService3.save(toRecord(cr)));
    }

    public static void deleteNote(int id) {
        RecordService3.deleteById(id);
    }

    public static RecurringTask getNote(int id) {
        return toTask(RecordService3.getById(id));
    }

    private static Record toRecord(RecurringTask task) {
        Record record = new Record();
        // Id, status, data status and version go first through RecordState.copy, so the record
        // keeps the task's identity and version.
        RecordState.copy(task, record);
        record.setDescription(task.getDescription());
        record.setComment(task.getNotes());
        record.setPriority(task.getPriority());
        record.setCategoryId(task.getCategoryId());
        record.setTenant(task.getTenant());
        record.setVendor(task.getVendor());
        record.setBuilding(task.getBuilding());
        record.setUnit(task.getUnit());
        record.setStartDate(task.getStartDate());
        // Four fields change name across the mapping: end date becomes last generated date,
        // interval days becomes frequency, hours becomes advance notice, and notes becomes
        // comment. toTask reverses each pair, so the two methods must change together.
        record.setLastGeneratedDate(task.getEndDate());
        record.setFrequency(task.getIntervalDays());
        record.setAdvanceNotice(task.getHours());
        return record;
    }

    private static RecurringTask toTask(Record record) {
        // A missing record yields null, not an empty task, so getNote and saveNote can return
        // null.
        if (record == null) {
            return null;
        }
        RecurringTask task = new RecurringTask();
        RecordState.copy(record, task);
        task.setDescription(record.getDescription());
        task.setNotes(record.getComment());
        task.setPriority(record.getPriority());
        task.setCategoryId(record.getCategoryId());
        task.setTenant(record.getTenant());
        task.setVendor(record.getVendor());
        task.setBuilding(record.getBuilding());
        task.setUnit(record.getUnit());
        task.setStartDate(record.getStartDate());
        task.setEndDate(record.getLastGeneratedDate());
        task.setIntervalDays(record.getFrequency());
        task.setHours(record.getAdvanceNotice());
        return task;
    }
}
