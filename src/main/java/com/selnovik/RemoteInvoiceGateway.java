/*
 * Sends ItemWriter changes to the server and ignores each reply. Each change goes as a PropertyBag
 * with first number 32 and the record as the third constructor argument.
 */
package com.selnovik;

/**
 * Dispatches the {@link ItemWriter} methods to the server.
 */
public class RemoteInvoiceGateway implements ItemWriter {

    @Override
    public void updateReceipt(Receipt record) {
        // The second numbers are add 0, update 1, remove 2 and addScheduledReceipt 4, which is not
        // the order of the methods in this file.
        PropertyBag bag = new PropertyBag(32, 1, record);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void removeReceipt(Receipt record) {
        PropertyBag bag = new PropertyBag(32, 2, record);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void addReceipt(Receipt record) {
        PropertyBag bag = new PropertyBag(32, 0, record);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void writeAll(ProgressListener pr) {
        // This sends nothing; with assertions enabled it throws AssertionError, otherwise it
        // returns without effect.
        assert false : "Should never be called from the client.";
    }

    @Override
    public void addScheduledReceipt(ScheduledReceipt record) {
        PropertyBag bag = new PropertyBag(32, 4, record);
        ServerConnection.sendRequest(bag);
    }
    
}
