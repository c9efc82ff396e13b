package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to PaymentServiceImpl (ServiceBindingModule).
 */
public interface PaymentService2 {

    ContactEntity[] getAll() throws DataAccessException;

    Vector<ContactEntity> getAllVector() throws DataAccessException;

    ContactEntity add(ContactEntity transaction);

    void delete(int paymentId);
}
