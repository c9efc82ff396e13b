package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

/**
 * Implements InvoiceService2, not InvoiceService; delegates to the static InvoiceDao.
 */
public class InvoiceServiceImpl implements InvoiceService2 {

    @Override
    public Receipt[] getAll() throws DataAccessException {
        return InvoiceDao.getAll();
    }

    @Override
    public Vector<Receipt> getAllVector()
            throws DataAccessException {
        return InvoiceDao.getAllVector();
    }

    @Override
    public Receipt add(Receipt filter) {
        return InvoiceDao.add(filter);
    }

    @Override
    public void delete(int id) {
        InvoiceDao.delete(id);
    }

}
