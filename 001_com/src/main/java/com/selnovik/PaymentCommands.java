package com.selnovik;

/**
 * Writes of invoices, contracts and receipts.
 */
public interface PaymentCommands {
	void saveInvoice(PageInfo invoice);

	void deleteInvoice(PageInfo invoice) throws CodedException;

	void saveContract(StatusCallback receipt);

	void saveReceipt(ReportOptions receipt);
}
