/*
 * Supplies suggested invoices by fetching all entries through a new CheckArrayRemoteService.
 */
package com.selnovik;

public class BankArrayProvider implements ChargeItemSource {

    @Override
    public SuggestedInvoice[] getAll() {
        return new CheckArrayRemoteService().getAllEntries();
    }



}
