/*
 * Declares the payment method operations on Tag records: list all, fetch or delete by int id,
 * save, and a start-date check.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Tag;

/**
 * What the server binds to PaymentMethodFacade (ServiceBindingModule).
 */
public interface PaymentMethodService {

    Tag[] getAllPaymentMethods();

    Tag getPaymentMethod(int id);

    boolean existsOtherWithStartDate(Tag method);

    Tag savePaymentMethod(Tag method);

    void deletePaymentMethod(int id);
}
