/*
 * Sends BankWriter changes to the server and ignores each reply. Each change goes as a PropertyBag
 * with first number 31 and the object as the third constructor argument.
 */
package com.selnovik;

/**
 * Dispatches the {@link BankWriter} methods to the server.
 */
public class RemoteLeaseGateway implements BankWriter {
    
    @Override
    public void updateSuggestedInvoice(SuggestedInvoice items) {
        // The second numbers are add 0, update 1 and addScheduledInvoice 3, which is not the order
        // of the methods in this file.
        PropertyBag bag = new PropertyBag(31, 1, items);
        ServerConnection.sendRequest(bag);
    }

    @Override
    public void addSuggestedInvoice(SuggestedInvoice items) {
        PropertyBag bag = new PropertyBag(31, 0, items);
        ServerConnection.sendRequest(bag);
    }

    @Override
    public void writeAll(ProgressListener pr) {
        assert false : "Should never be called from the client.";
    }    
    
    @Override
    public void addScheduledInvoice(ScheduledInvoice record) {
        PropertyBag bag = new PropertyBag(31, 3, record);
        ServerConnection.sendRequest(bag);
    }    

}
