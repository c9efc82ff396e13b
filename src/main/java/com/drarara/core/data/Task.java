/*
 * To-do item with a title, description, due date, category id and priority. The priority is held
 * in two independent places. getPriority and getPriorityName read an int field, and
 * getPriorityLevel and getPriorityLabel read a ProgressStatus object, so setting one leaves the
 * other unchanged. isEmpty looks only at the due date, description and title.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.ProgressStatus;
import com.selnovik.TextUtils;

import org.joda.time.LocalDate;

public class Task extends BaseRecord {
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;

    private LocalDate dueDate = DateUtils.getUnsetDate();
    private String description = "";
    private ProgressStatus priorityInfo = new ProgressStatus();
    private String title = "";
    private int priority=PRIORITY_NORMAL;
    private int categoryId = -1;

    /**
     * Indexed by the PRIORITY_ constants, so PRIORITY_HIGH (2) gives "High".
     */
    public static final String[] PRIORITY_NAMES={"Low","Normal","High"};

    @Override
    public boolean isEmpty() {
        // A null due date counts as data, so a task whose dueDate was set to null is never empty.
        if (dueDate == null || !dueDate.equals(DateUtils.getUnsetDate())) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(description)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(title)) {
            return false;
        }
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public String getDescription() {
        return description;
    }

    public int getPriorityLevel() {
        return priorityInfo.getValue();
    }

    public String getPriorityLabel() {
        return priorityInfo.getLabel();
    }

    public void setDueDate(LocalDate value) {
        dueDate = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setPriorityLevel(int value) {
        priorityInfo.setValue(value);
    }

    /**
     * Any value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public static String priorityNameOf(int priority) {
        return PRIORITY_NAMES[priority];
    }

    public String getPriorityName() {
        return priorityNameOf(priority);
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
