package com.selnovik;

/**
 * Bound as InvoiceService. Every call forwards to the static InvoiceScheduler.
 */
public class TaxRecordGateway implements InvoiceService {

    @Override
    public void addInvoice(Receipt param1) {
        InvoiceScheduler.saveInvoice(param1);
    }

    @Override
    public void postInvoice(Receipt param1) {
        InvoiceScheduler.postInvoice(param1);
    }

    @Override
    public void removeInvoice(Receipt param1) throws DataAccessException {
        InvoiceScheduler.voidInvoice(param1);
    }

    @Override
    public void processInvoices(ProgressListener param1) {
        InvoiceScheduler.processInvoices(param1);
    }

    @Override
    public void processScheduledReceipt(ScheduledReceipt param1) {
        InvoiceScheduler.processInvoice(param1);
    }
}
