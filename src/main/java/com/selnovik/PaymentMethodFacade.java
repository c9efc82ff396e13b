package com.selnovik;

import com.drarara.core.data.accountdata.Tag;

/**
 * Facade layer for payment method operations.
 * Provides a clean API for payment method management.
 *
 */
public class PaymentMethodFacade implements PaymentMethodService {
    
    /**
     * Each method forwards to a static AccountCodeStore method with its arguments unchanged. The
     * class holds no state.
     */
    @Override
    public Tag[] getAllPaymentMethods() {
        return AccountCodeStore.getPayeeArray();
    }
    
    @Override
    public Tag getPaymentMethod(int id) {
        return AccountCodeStore.getPayee(id);
    }
    
    @Override
    public boolean existsOtherWithStartDate(Tag method) {
        return AccountCodeStore.existsOtherWithStartDate(method);
    }
    
    @Override
    public Tag savePaymentMethod(Tag method) {
        return AccountCodeStore.mergePayee(method);
    }
    
    @Override
    public void deletePaymentMethod(int id) {
        // Returns void and declares no checked exception, so the caller gets no result from the
        // delete.
        AccountCodeStore.deletePayee(id);
    }
}
