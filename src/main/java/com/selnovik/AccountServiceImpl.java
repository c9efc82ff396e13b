package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;
import com.drarara.core.data.accountdata.PaymentType;

import java.util.Vector;

/**
 * ScheduleStore backed by static AccountStore2 methods; each call is forwarded unchanged and its
 * result returned as given. As the desktop's PaymentTypeService it forwards to AccountDataService2,
 * as the server does for the requests RecordRemoteService sends.
 */
public class AccountServiceImpl implements ScheduleStore, PaymentTypeService {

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

  @Override
  public Vector<PaymentType> getAllRecords() {
    return AccountDataService2.getAll();
  }

  @Override
  public PaymentType getRecord(int id) {
    return AccountDataService2.getById(id);
  }

  @Override
  public PaymentType saveRecord(PaymentType record) {
    return AccountDataService2.insert(record);
  }

  @Override
  public boolean deleteRecord(PaymentType record) {
    return AccountDataService2.deleteIfUnused(record);
  }

  @Override
  public void updateRecord(PaymentType record) {
    AccountDataService2.forceDelete(record);
  }

  @Override
  public int getRecordCount() {
    return AccountDataService2.getCheckPaymentTypeId();
  }
}
