package com.selnovik;

import java.util.Vector;

/**
 * The desktop's ScheduledInvoiceRepository: each call runs in this process through the static
 * ItemService, the same call the server makes for the request AccountEntryRemoteService2 sends.
 */
public class LocalScheduledInvoiceRepository implements ScheduledInvoiceRepository {

    @Override
    public ScheduledInvoice[] getAllScheduledInvoices() {
        return ItemService.getAll();
    }

    @Override
    public ScheduledInvoice saveScheduledInvoice(ScheduledInvoice scheduledInvoice) {
        return ItemService.insert(scheduledInvoice);
    }

    @Override
    public Vector<ScheduledInvoice> getScheduledInvoiceList() {
        return ItemService.getAllList();
    }

    @Override
    public ScheduledInvoice updateScheduledInvoice(ScheduledInvoice scheduledInvoice) {
        return ItemService.update(scheduledInvoice);
    }

    @Override
    public void deleteScheduledInvoice(int scheduledInvoiceId) {
        ItemService.delete(scheduledInvoiceId);
    }

    @Override
    public ScheduledInvoice getScheduledInvoiceById(int scheduledInvoiceId) {
        return ItemService.getById(scheduledInvoiceId);
    }
}
