package com.selnovik;

/**
 * The interface for managing invoices.
 */
public interface InvoiceService {

    void addInvoice(Filter invoice);

    void updateInvoice(Filter filter);

    /**
     * Only removal declares DataAccessException.
     */
    void removeInvoice(Filter invoice) throws DataAccessException;

    void setPeriod(Period year);

    void addReceipt(Landlord2 tenantReceipt);

}
