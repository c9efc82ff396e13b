package com.selnovik;

import java.util.Vector;

/**
 * Implements PaymentService2, not PaymentService. getAll and getAllVector declare
 * DataAccessException.
 */
public class PaymentServiceImpl implements PaymentService2 {

    @Override
    public ContactEntity[] getAll() throws DataAccessException {
        return PaymentDao.getAll();
    }

    @Override
    public Vector<ContactEntity> getAllVector()
            throws DataAccessException {
        return PaymentDao.getAllVector();
    }

    @Override
    public ContactEntity add(ContactEntity transaction) {
        return PaymentDao.add(transaction);
    }

    @Override
    public void delete(int paymentId) {
        PaymentDao.delete(paymentId);
    }
}
