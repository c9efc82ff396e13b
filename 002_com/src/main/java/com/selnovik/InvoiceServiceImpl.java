package com.selnovik;

import java.util.Vector;

/**
 * Implements InvoiceService2, not InvoiceService; delegates to the static InvoiceDao.
 */
public class InvoiceServiceImpl implements InvoiceService2 {

    @Override
    public Filter[] getAll() throws DataAccessException {
        return InvoiceDao.getAll();
    }

    @Override
    public Vector<Filter> getAllVector()
            throws DataAccessException {
        return InvoiceDao.getAllVector();
    }

    @Override
    public Filter add(Filter filter) {
        return InvoiceDao.add(filter);
    }

    @Override
    public void delete(int id) {
        InvoiceDao.delete(id);
    }

}
