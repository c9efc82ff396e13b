package com.selnovik;

import java.util.Vector;

/**
 * Server charge calls, which ServiceBindingModule binds to ChargeServiceImpl.
 */
public interface ChargeService {
    ScheduledInvoice[] getAll();

    Vector<ScheduledInvoice> getAllVector();

    ScheduledInvoice add(ScheduledInvoice charge);

    ScheduledInvoice update(ScheduledInvoice charge);

    void delete(int id);

    ScheduledInvoice getById(int id);
}
