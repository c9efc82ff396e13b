package com.selnovik;

/**
 * ScheduleStore2 that returns the Lease array ListingService gives for an id.
 */
public class PhotoServiceImpl implements ScheduleStore2 {

  @Override
  public Lease[] loadSchedules(int id)
  {
    return ListingService.listByParent(id);
  }
}
