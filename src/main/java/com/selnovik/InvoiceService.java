package com.selnovik;

/**
 * The interface for managing invoices.
 */
public interface InvoiceService {

    void addInvoice(Receipt invoice);

    void updateInvoice(Receipt filter);

    /**
     * Only removal declares DataAccessException.
     */
    void removeInvoice(Receipt invoice) throws DataAccessException;

    void setPeriod(ProgressListener year);

    void addReceipt(ScheduledReceipt tenantReceipt);

}
