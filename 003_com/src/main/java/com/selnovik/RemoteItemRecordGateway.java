package com.selnovik;

/**
 * Dispatches the {@link BillWriter} methods to the server.
 */
public class RemoteItemRecordGateway implements BillWriter {
    
    @Override
    public void update(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 1, items);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void delete(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 2, items);
        ServerConnection.sendRequest(bag);
    }
    
    @Override
    public void insert(SuggestedWorkorder items) {
        PropertyBag bag = new PropertyBag(57, 0, items);
        ServerConnection.sendRequest(bag);
    }
    
    /**
     * Returns silently when assertions are disabled.
     */
    @Override
    public void handleServerOnly(ProgressListener pr) {
        assert false : "Should never be called from the client.";
    }

    /**
     * pr is neither sent nor used. Only record goes into the bag, so callers get no progress
     * updates.
     */
    @Override
    public void archiveReport(ProgressListener pr, Record record) {
        PropertyBag bag = new PropertyBag(57, 4, record);
        ServerConnection.sendRequest(bag);
    }
    
}
