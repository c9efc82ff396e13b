/*
 * Implements the PaymentType record operations as server requests sent through
 * ServerConnection.sendRequest. Each request is a PropertyBag with first value 4, a per-method
 * second value, and the id or record as a third value where the method takes one. The result is
 * read from the reply.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;

import java.util.Vector;

public class RecordRemoteService implements PaymentTypeService {

    @Override
    public Vector<PaymentType> getAllRecords() {
        return (Vector<PaymentType>) ServerConnection.sendRequest(new PropertyBag(4, 2)).getValue();
    }
    @Override
    public PaymentType getRecord(int id) {
        return (PaymentType) ServerConnection.sendRequest(new PropertyBag(4, 3, id)).getValue();
    }
    @Override
    public PaymentType saveRecord(PaymentType record) {
        return (PaymentType) ServerConnection.sendRequest(new PropertyBag(4, 4, record)).getValue();
    }
    @Override
    public boolean deleteRecord(PaymentType record) {
        return ServerConnection.sendRequest(new PropertyBag(4, 0, record)).getBoolean();
    }
    @Override
    public void updateRecord(PaymentType record) {
        // The reply is not read here, so of the calls that send a record, only saveRecord returns
        // the record the server sends back.
        ServerConnection.sendRequest(new PropertyBag(4, 1, record));
    }
    @Override
    public int getRecordCount() {
        return ServerConnection.sendRequest(new PropertyBag(4, 5)).getInt();
    }
}
