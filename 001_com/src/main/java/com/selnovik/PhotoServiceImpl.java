package com.selnovik;

/**
 * ScheduleStore2 that returns the RecurringCharge array PhotoStore gives for an id.
 */
public class PhotoServiceImpl implements ScheduleStore2 {

  @Override
  public RecurringCharge[] loadSchedules(int id)
  {
    return PhotoStore.loadSchedules(id);
  }
}
