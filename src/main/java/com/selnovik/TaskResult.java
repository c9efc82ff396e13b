/*
 * Carries a task's UUID, an int status, an Object data payload and an optional Exception, and is
 * Serializable. Every typed getter reads the single data field.
 */
package com.selnovik;

import java.io.Serializable;
import java.util.UUID;

public class TaskResult implements Serializable {
    public static final int value0 = 0;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value3 = 3;
    public static final int value4 = 4;
    /**
     * -1 marks an unset status; hasStatus is true only for 0 or more, so value0 to value4 all
     * count as set.
     */
    private int status = -1;
    private UUID taskId;
    private Object data;
    private Exception error;

    public TaskResult(UUID taskId) {
        this.taskId = taskId;
    }

    /**
     * Leaves taskId null, so getTaskId returns null for results made this way.
     */
    public TaskResult(int status) {
        this.status = status;
    }

    public TaskResult(UUID taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public boolean getBooleanData(){
        // Unboxing throws NullPointerException when data is null and ClassCastException when data
        // is not a Boolean; isSuccess, getBoolean and getBooleanValue all rely on this method, as
        // getInt and getCount rely on getIntData.
        return (Boolean)data;
    }

    public int getIntData() {
        return (Integer)data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public boolean hasError() {
        return error!=null;
    }

    public UUID getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean hasStatus() {
        return status > -1;
    }

    public Object getValue() {
        return data;
    }

    public Object getResult() {
        return data;
    }

    public boolean getBoolean() {
        return getBooleanData();
    }

    public boolean getBooleanValue() {
        return getBooleanData();
    }

    public boolean isSuccess() {
        return getBooleanData();
    }

    public int getInt() {
        return getIntData();
    }

    public int getCount() {
        return getIntData();
    }
}
