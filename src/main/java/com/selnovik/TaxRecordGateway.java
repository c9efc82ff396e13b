/*
 * Passes invoice actions on Receipt objects and scheduled receipts to InvoiceScheduler, keeping no
 * fields of its own.
 */
package com.selnovik;

/**
 * Bound as InvoiceService. Every call forwards to the static InvoiceScheduler.
 */
public class TaxRecordGateway implements InvoiceService {

    @Override
    public void addInvoice(Receipt invoice) {
        InvoiceScheduler.saveInvoice(invoice);
    }

    /**
     * postInvoice and addInvoice both take a Receipt but reach different scheduler methods.
     */
    @Override
    public void postInvoice(Receipt invoice) {
        InvoiceScheduler.postInvoice(invoice);
    }

    /**
     * removeInvoice reaches voidInvoice, not a delete method, and DataAccessException passes
     * through.
     */
    @Override
    public void removeInvoice(Receipt invoice) throws DataAccessException {
        InvoiceScheduler.voidInvoice(invoice);
    }

    @Override
    public void processInvoices(ProgressListener listener) {
        InvoiceScheduler.processInvoices(listener);
    }

    @Override
    public void processScheduledReceipt(ScheduledReceipt scheduledReceipt) {
        InvoiceScheduler.processInvoice(scheduledReceipt);
    }
}
