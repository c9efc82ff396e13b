package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;

import java.util.Vector;

/**
 * ScheduleStore backed by static AccountStore2 methods; each call is forwarded unchanged and its
 * result returned as given.
 */
public class AccountServiceImpl implements ScheduleStore {

  @Override
  public Vector<PaymentMethod> getSchedules() {
    return AccountStore2.getSchedules();
  }

  @Override
  public PaymentMethod getSchedule(int scheduleId) {
    return AccountStore2.getSchedule(scheduleId);
  }

  @Override
  public PaymentMethod saveSchedule(PaymentMethod schedule) {
    return AccountStore2.saveSchedule(schedule);
  }

  @Override
  public boolean removeSchedule(PaymentMethod schedule) {
    return AccountStore2.removeSchedule(schedule);
  }

  @Override
  public void updateSchedule(PaymentMethod schedule) {
    AccountStore2.updateSchedule(schedule);
  }

  @Override
  public int getScheduleCount() {
    return AccountStore2.getScheduleCount();
  }
}
