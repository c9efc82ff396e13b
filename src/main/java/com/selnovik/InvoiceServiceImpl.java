/*
 * Gives list, save and delete access to Receipt records through static DocumentService3 calls and
 * keeps no state of its own.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Implements InvoiceService2, not InvoiceService; delegates to the static DocumentService3.
 */
public class InvoiceServiceImpl implements InvoiceService2 {

    @Override
    public Receipt[] getAll() throws DataAccessException {
        return DocumentService3.getAll();
    }

    @Override
    public Vector<Receipt> getAllVector()
            throws DataAccessException {
        return DocumentService3.getAllList();
    }

    @Override
    public Receipt add(Receipt filter) {
        return DocumentService3.save(filter);
    }

    /**
     * Deletes by ID only; nothing is returned to tell whether a row was removed.
     */
    @Override
    public void delete(int id) {
        DocumentService3.delete(id);
    }

}
