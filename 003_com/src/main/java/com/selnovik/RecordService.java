package com.selnovik;

import java.util.Vector;

/**
 * Record calls that DaoModule binds to InvoiceRemoteService.
 */
public interface RecordService {
    Record[] getRecords(int i);

    Vector<Record> getRecordList(int accountType);

    Record saveRecord(Record record);

    void deleteRecord(int entityId);

    Record getRecordById(int id);
}
