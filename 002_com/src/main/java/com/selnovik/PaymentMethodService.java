package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;

/**
 * What the server binds to PaymentMethodFacade (ServiceBindingModule).
 */
public interface PaymentMethodService {

    PaymentMethod[] getAllPaymentMethods();

    PaymentMethod getPaymentMethod(int id);

    boolean isPaymentMethodValid(PaymentMethod method);

    PaymentMethod savePaymentMethod(PaymentMethod method);

    void deletePaymentMethod(int id);
}
