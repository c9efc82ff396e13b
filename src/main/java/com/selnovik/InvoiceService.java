/*
 * Declares the operations on Receipt invoices: add, post, remove, batch processing reported to a
 * ProgressListener, and handling of one ScheduledReceipt.
 */
package com.selnovik;

/**
 * The interface for managing invoices.
 */
public interface InvoiceService {

    void addInvoice(Receipt invoice);

    void postInvoice(Receipt invoice);

    /**
     * Of these methods, only removeInvoice declares DataAccessException.
     */
    void removeInvoice(Receipt invoice) throws DataAccessException;

    void processInvoices(ProgressListener listener);

    void processScheduledReceipt(ScheduledReceipt tenantReceipt);

}
