/*
 * Carries scheduled-invoice operations to the server. Each method wraps its argument in a
 * PropertyBag with codes (9, n), where n differs per operation, sends it through
 * ServerConnection.sendRequest and casts the reply data to its return type. Calls block until the
 * reply arrives and share the single connection, so they run one after another.
 */
package com.selnovik;

import java.util.Vector;

public class AccountEntryRemoteService2 implements ScheduledInvoiceRepository {
    @Override
    public ScheduledInvoice[] getAllScheduledInvoices() {
        PropertyBag request = new PropertyBag(9, 0);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledInvoice[])result.getData();
    }

    @Override
    public ScheduledInvoice saveScheduledInvoice(ScheduledInvoice scheduledInvoice) {
        PropertyBag request = new PropertyBag(9, 1, scheduledInvoice);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledInvoice)result.getData();
    }

    @Override
    public Vector<ScheduledInvoice> getScheduledInvoiceList() {
        PropertyBag request = new PropertyBag(9, 2);

        TaskResult result = ServerConnection.sendRequest(request);
        // The cast to Vector<ScheduledInvoice> is unchecked, so element types are only checked
        // when the elements are read.
        return (Vector<ScheduledInvoice>)result.getData();
    }

    @Override
    public ScheduledInvoice updateScheduledInvoice(ScheduledInvoice scheduledInvoice) {
        PropertyBag request = new PropertyBag(9, 3, scheduledInvoice);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledInvoice)result.getData();
    }

    @Override
    public void deleteScheduledInvoice(int scheduledInvoiceI) {
        PropertyBag request = new PropertyBag(9, 4, scheduledInvoiceI);

        // The reply is ignored, but errors still surface as exceptions thrown by sendRequest.
        ServerConnection.sendRequest(request);
    }

    @Override
    public ScheduledInvoice getScheduledInvoiceById(int scheduledInvoiceId) {
        PropertyBag request = new PropertyBag(9, 5, scheduledInvoiceId);

        TaskResult result = ServerConnection.sendRequest(request);
        return (ScheduledInvoice)result.getData();
    }
}
