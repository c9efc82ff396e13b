/*
 * Declares the suggested-invoice operations: list all as an array or a Vector, add one, or delete
 * one by payment id.
 */
package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to PaymentServiceImpl (ServiceBindingModule).
 */
public interface PaymentService2 {

    SuggestedInvoice[] getAll() throws DataAccessException;

    Vector<SuggestedInvoice> getAllVector() throws DataAccessException;

    SuggestedInvoice add(SuggestedInvoice transaction);

    void delete(int paymentId);
}
