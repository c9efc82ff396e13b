package com.selnovik;

import java.util.Vector;

/**
 * Scheduled work order calls: DaoModule binds them to InvoiceRemoteService on the client,
 * BindingModule to LocalRecordService on the desktop.
 */
public interface RecordService {
    Record[] getRecords(int i);

    Vector<Record> getRecordList(int accountType);

    Record saveRecord(Record record);

    void deleteRecord(int entityId);

    Record getRecordById(int id);
}
