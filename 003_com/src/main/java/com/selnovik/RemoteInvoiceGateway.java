package com.selnovik;

/**
 * Dispatches the {@link ItemWriter} methods to the server.
 */
public class RemoteInvoiceGateway implements ItemWriter {

    @Override
    public void update(Receipt record) {
        PropertyBag bag = new PropertyBag(32, 1, record);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void delete(Receipt record) {
        PropertyBag bag = new PropertyBag(32, 2, record);
        ServerConnection.sendRequest(bag);
    }
    
    /**
     * insert, update and delete use 0, 1 and 2, with the whole Receipt as payload. Each ignores
     * the reply.
     */
    @Override
    public void insert(Receipt record) {
        PropertyBag bag = new PropertyBag(32, 0, record);
        ServerConnection.sendRequest(bag);
    }
    
    /**
     * This is a no-op unless assertions are enabled with -ea.
     */
    @Override
    public void handleServerOnly(ProgressListener pr) {
        assert false : "Should never be called from the client.";
    }

    @Override
    public void archive(ScheduledReceipt record) {
        PropertyBag bag = new PropertyBag(32, 4, record);
        ServerConnection.sendRequest(bag);
    }
    
}
