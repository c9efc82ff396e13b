/*
 * Contract for a source that returns all SuggestedInvoice records as one array.
 */
package com.selnovik;

public interface ChargeItemSource {
    SuggestedInvoice[] getAll();
}
