package com.selnovik;

import java.util.Vector;

/**
 * Scheduled invoice store as the client screens reach it through the injector.
 */
public interface ScheduledInvoiceRepository {

    ScheduledInvoice[] getAllScheduledInvoices();

    ScheduledInvoice saveScheduledInvoice(ScheduledInvoice scheduledInvoice);

    Vector<ScheduledInvoice> getScheduledInvoiceList();

    ScheduledInvoice updateScheduledInvoice(ScheduledInvoice scheduledInvoice);

    void deleteScheduledInvoice(int scheduledInvoiceId);

    ScheduledInvoice getScheduledInvoiceById(int scheduledInvoiceId);
}
