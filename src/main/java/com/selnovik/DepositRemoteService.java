/*
 * Carries scheduled-receipt operations to the server with codes (11, n). Each method sends one
 * blocking PropertyBag request through ServerConnection and casts the reply data to its return
 * type.
 */
package com.selnovik;

import java.util.Vector;

public class DepositRemoteService implements ScheduledReceiptService {

    @Override
    public ScheduledReceipt[] getAllScheduledReceipts() {
        // Reading all receipts is operation 1 and saving is 0, so the numbers do not follow the
        // order of the methods.
        PropertyBag request = new PropertyBag(11, 1);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledReceipt[])result.getData();
    }

    @Override
    public ScheduledReceipt saveScheduledReceipt(ScheduledReceipt scheduledReceipt) {
        PropertyBag request = new PropertyBag(11, 0, scheduledReceipt);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledReceipt)result.getData();
    }

    @Override
    public Vector<ScheduledReceipt> getScheduledReceiptList() {
        PropertyBag request = new PropertyBag(11, 2);

        TaskResult result = ServerConnection.sendRequest(request);
        // The cast is unchecked, so elements are not checked until they are read.
        return (Vector<ScheduledReceipt>)result.getData();
    }

    @Override
    public ScheduledReceipt updateScheduledReceipt(ScheduledReceipt scheduledReceipt) {
        PropertyBag request = new PropertyBag(11, 3, scheduledReceipt);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledReceipt)result.getData();
    }

    @Override
    public void deleteScheduledReceipt(int depositID) {
        PropertyBag request = new PropertyBag(11, 4, depositID);

        // No reply data is used, but errors still come back as exceptions from sendRequest.
        ServerConnection.sendRequest(request);
    }

    @Override
    public ScheduledReceipt getScheduledReceiptById(int depID) {
        PropertyBag request = new PropertyBag(11, 5, depID);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledReceipt)result.getData();
    }
}
