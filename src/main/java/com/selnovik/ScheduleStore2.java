/*
 * Single-method contract returning a Lease array for an int argument.
 */
package com.selnovik;

public interface ScheduleStore2 {
    Lease[] loadSchedules(int i);
}
