package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;

/**
 * Facade layer for payment method operations.
 * Provides a clean API for payment method management.
 *
 */
public class PaymentMethodFacade implements PaymentMethodService {
    
    /**
     * Each method forwards to a static AccountTypeService method with its arguments unchanged. The
     * class holds no state.
     */
    @Override
    public PaymentMethod[] getAllPaymentMethods() {
        return AccountTypeService.getAllPaymentMethods();
    }
    
    @Override
    public PaymentMethod getPaymentMethod(int id) {
        return AccountTypeService.getPaymentMethod(id);
    }
    
    @Override
    public boolean isPaymentMethodValid(PaymentMethod method) {
        return AccountTypeService.isPaymentMethodValid(method);
    }
    
    @Override
    public PaymentMethod savePaymentMethod(PaymentMethod method) {
        return AccountTypeService.savePaymentMethod(method);
    }
    
    @Override
    public void deletePaymentMethod(int id) {
        // Returns void and declares no checked exception, so the caller gets no result from the
        // delete.
        AccountTypeService.deletePaymentMethod(id);
    }
}
