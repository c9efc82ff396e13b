package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;

import java.util.Vector;

/**
 * Schedules are exchanged as PaymentMethod objects. Only removeSchedule reports an outcome, as a
 * boolean.
 */
public interface ScheduleStore {

    /**
     * Get all scheduled transactions
     */
    public Vector<PaymentMethod> getSchedules();

    /**
     * Get a specific schedule by ID
     */
    public PaymentMethod getSchedule(int scheduleId);

    /**
     * Save a schedule
     */
    public PaymentMethod saveSchedule(PaymentMethod schedule);

    /**
     * Remove a schedule
     */
    public boolean removeSchedule(PaymentMethod schedule);

    /**
     * Update schedule metadata
     */
    public void updateSchedule(PaymentMethod schedule);

    /**
     * Get total schedule count
     */
    public int getScheduleCount();
}
