package com.selnovik;

/**
 * Writes of suggested invoices, and the runs that suggest them from their schedules.
 */
public interface PaymentCommands {
	void saveInvoice(SuggestedInvoice invoice);

	void deleteInvoice(SuggestedInvoice invoice) throws CodedException;

	void generateSuggestedInvoices(StatusCallback callback);

	void processScheduledInvoice(ScheduledInvoice scheduledInvoice);
}
