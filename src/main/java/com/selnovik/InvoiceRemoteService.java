/*
 * Sends one blocking group-58 request per call through ServerConnection.sendRequest, with the
 * operation number 0 to 4 picking the action. The reply data is cast to the type the method
 * returns.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Record requests. Ids and the account type go as the request argument, and saved records go as
 * whole objects.
 */
public class InvoiceRemoteService implements RecordService {
    @Override
    public Record[] getRecords(int i) {
        // i is passed on unchanged.
        PropertyBag request = new PropertyBag(58, 0, i);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Record[])result.getData();
    }

    @Override
    public Vector<Record> getRecordList(int accountType) {
        // The cast checks only that the reply is a Vector. The element type is checked only when
        // an element is read.
        PropertyBag request = new PropertyBag(58, 1, accountType);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<Record>) result.getData();
    }

    @Override
    public Record saveRecord(Record record) {
        // Returns the Record object in the server's reply, not the argument.
        PropertyBag request = new PropertyBag(58, 2, record);
        TaskResult result = ServerConnection.sendRequest(request);
        return (Record)result.getData();
    }

    @Override
    public void deleteRecord(int entityId) {
        PropertyBag request = new PropertyBag(58, 3, entityId);
        ServerConnection.sendRequest(request);
    }

    @Override
    public Record getRecordById(int id) {
        PropertyBag request = new PropertyBag(58, 4, id);
        TaskResult result = ServerConnection.sendRequest(request);

        return (Record)result.getData();
    }
}
