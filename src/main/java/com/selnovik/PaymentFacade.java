package com.selnovik;

/**
 * Stateless adapter for PaymentCommands over LedgerScheduler; the callback is passed on as a
 * progress listener. It is also the desktop's BankWriter, with the LedgerScheduler calls the server
 * makes for the requests RemoteLeaseGateway sends.
 */
public class PaymentFacade implements PaymentCommands, BankWriter {
	@Override
	public void saveInvoice(SuggestedInvoice invoice) {
		LedgerScheduler.saveLedger(invoice);
	}

	@Override
	public void deleteInvoice(SuggestedInvoice invoice) throws CodedException {
		LedgerScheduler.deleteLedger(invoice);
	}

	@Override
	public void generateSuggestedInvoices(StatusCallback callback) {
		LedgerScheduler.processLedgerEntries(new StatusCallbackProgress(callback));
	}

	@Override
	public void processScheduledInvoice(ScheduledInvoice scheduledInvoice) {
		LedgerScheduler.processLedgerEntry(scheduledInvoice);
	}

	/**
	 * Accepts the suggested invoice: it is saved as an invoice and the suggestion removed.
	 */
	@Override
	public void addSuggestedInvoice(SuggestedInvoice invoice) {
		saveInvoice(invoice);
	}

	/**
	 * Deletes the suggested invoice, as the server's request 1 does.
	 */
	@Override
	public void updateSuggestedInvoice(SuggestedInvoice invoice) {
		deleteInvoice(invoice);
	}

	@Override
	public void writeAll(ProgressListener listener) {
		LedgerScheduler.processLedgerEntries(listener);
	}

	@Override
	public void addScheduledInvoice(ScheduledInvoice invoice) {
		processScheduledInvoice(invoice);
	}
}
