package com.selnovik;

/**
 * The interface for managing payments.
 */
public interface PaymentService {

	void addPayment(SuggestedInvoice payment);

	/**
	 * Only the delete declares DataAccessException.
	 */
	void deletePayment(SuggestedInvoice payment) throws DataAccessException;

	void generateSuggestedInvoices(ProgressListener listener);

	void processScheduledInvoice(ScheduledInvoice scheduledInvoice);
	
}
