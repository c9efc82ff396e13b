/*
 * Carries one to-do task for storage and display. getStatusName and getPriorityName turn the
 * stored integers into labels through ProgressStatus and Task, and isEmpty looks only at the date
 * and the two texts.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.TextUtils;
import com.selnovik.ProgressStatus;

import org.joda.time.LocalDate;

/**
 * A task on a user's to-do list (toDo table). taskStatus runs from 0 (not started) through 1 to 4
 * (in progress) to 5 (done); priority uses the Task.PRIORITY_ values.
 */
public class ToDo extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    private String comment = "";
    private int taskStatus = 0;
    private int priority = Task.PRIORITY_NORMAL;
    /**
     * Stays -1 until setUserID or setUserId is called. isEmpty ignores it, as it ignores status
     * and priority, so a task holding only those still counts as empty.
     */
    private int userID = -1;

    public ToDo() {
    }

    /** the name of a priority (the to-do list's priority column) */
    public static String labelFor(int priority) {
        return Task.priorityNameOf(priority);
    }

    @Override
    public boolean isEmpty() {
        return DateUtils.isUnset(date) && TextUtils.isNullOrBlank(description) && TextUtils.isNullOrBlank(comment);
    }

    /**
     * The stored status number goes straight to ProgressStatus.labelAt as its index.
     */
    public String getStatusName() { return ProgressStatus.labelAt(taskStatus); }

    public String getPriorityName() { return Task.priorityNameOf(priority); }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public int getTaskStatus() { return taskStatus; }

    public void setTaskStatus(int taskStatus) { this.taskStatus = taskStatus; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getUserID() { return userID; }

    public void setUserID(int userID) { this.userID = userID; }

    /**
     * Same as setUserID; both spellings write the one field.
     */
    public void setUserId(int userID) { this.userID = userID; }
}
