/*
 * Gives list, insert and delete access to SuggestedInvoice records by passing each call straight
 * to the static TagService; no fields are kept.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Implements PaymentService2, not PaymentService. getAll and getAllVector declare
 * DataAccessException.
 */
public class PaymentServiceImpl implements PaymentService2 {

    @Override
    public SuggestedInvoice[] getAll() throws DataAccessException {
        return TagService.getAll();
    }

    @Override
    public Vector<SuggestedInvoice> getAllVector()
            throws DataAccessException {
        return TagService.getAllList();
    }

    /**
     * add maps to TagService.insert and returns what insert gives back.
     */
    @Override
    public SuggestedInvoice add(SuggestedInvoice transaction) {
        return TagService.insert(transaction);
    }

    @Override
    public void delete(int paymentId) {
        TagService.delete(paymentId);
    }
}
