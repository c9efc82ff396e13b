/*
 * Storage contract for RangeSettings records: load all as an array or a Vector, save, update, get
 * by id and remove by id.
 */
package com.selnovik;

import java.util.Vector;

public interface InvoiceStore {
    RangeSettings[] loadAll();

    RangeSettings saveInvoice(RangeSettings travelDates);

    Vector<RangeSettings> loadAllList();

    RangeSettings updateInvoice(RangeSettings travelDates);

    RangeSettings getInvoice(int id);

    void removeInvoice(int id);
}
