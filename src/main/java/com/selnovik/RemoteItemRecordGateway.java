/*
 * Sends BillWriter changes to the server as PropertyBags with first number 57 and ignores each
 * reply. The second numbers are add 0, update 1, remove 2 and writeRecord 4.
 */
package com.selnovik;

/**
 * Dispatches the {@link BillWriter} methods to the server.
 */
public class RemoteItemRecordGateway implements BillWriter {
    
    @Override
    public void updateWorkorder(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 1, items);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void removeWorkorder(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 2, items);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void addWorkorder(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 0, items);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void writeAll(ProgressListener pr) {
        // With assertions enabled this throws AssertionError; otherwise nothing happens.
        assert false : "Should never be called from the client.";
    }

    @Override
    public void writeRecord(ProgressListener pr, Record record) {
        // Only the record is sent; the ProgressListener is neither passed on nor called.
        PropertyBag bag = new PropertyBag(57, 4, record);
        ServerConnection.sendRequest(bag);
    }
    
}
