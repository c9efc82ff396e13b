/*
 * Sends suggested-invoice requests with codes (10, n) over ServerConnection, one blocking call per
 * method, and casts each reply's data to the declared type.
 */
package com.selnovik;

import java.util.Vector;

public class CheckArrayRemoteService implements EntryRepository {
    @Override
    public SuggestedInvoice[] getAllEntries() {
        PropertyBag request = new PropertyBag(10, 1);

        TaskResult result = ServerConnection.sendRequest(request);
        return (SuggestedInvoice[])result.getData();
    }

    @Override
    public Vector<SuggestedInvoice> getEntryList() {
        PropertyBag request = new PropertyBag(10, 2);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Vector<SuggestedInvoice>)result.getData();
    }

    @Override
    public SuggestedInvoice saveEntry(SuggestedInvoice InventoryBankEntry) {
        // Saving is operation 0 while the two reads use 1 and 2, so the numbers do not follow the
        // order of the methods.
        PropertyBag request = new PropertyBag(10, 0, InventoryBankEntry);

        TaskResult result = ServerConnection.sendRequest(request);
        return (SuggestedInvoice)result.getData();
    }

    @Override
    public void deleteEntry(int bankId) {
        PropertyBag request = new PropertyBag(10, 3, bankId);

        // The reply is discarded, but errors still arrive as exceptions from sendRequest.
        ServerConnection.sendRequest(request);
    }
}
