/*
 * Declares create, update, delete and lookups for RangeSettings records, with the full list
 * available as an array from getAll or as a Vector from getAllVector.
 */
package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ReceiptServiceImpl (ServiceBindingModule).
 */
public interface ReceiptService {

    RangeSettings[] getAll();

    RangeSettings add(RangeSettings tenantReceipt);

    void delete(int id);

    Vector<RangeSettings> getAllVector();

    RangeSettings update(RangeSettings tenantReceipt);

    RangeSettings getById(int tenantReceiptId);
}
