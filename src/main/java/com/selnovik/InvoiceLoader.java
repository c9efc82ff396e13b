package com.selnovik;

/**
 * Processes the scheduled invoices that are due and returns the resulting invoices.
 */
public interface InvoiceLoader {
	SuggestedInvoice[] loadInvoices();
}
