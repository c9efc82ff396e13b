package com.selnovik;

/**
 * Stateless adapter for PaymentCommands over LedgerScheduler; the callback is passed on as a
 * progress listener.
 */
public class PaymentFacade implements PaymentCommands {
	@Override
	public void saveInvoice(SuggestedInvoice invoice) {
		LedgerScheduler.saveLedger(invoice);
	}

	@Override
	public void deleteInvoice(SuggestedInvoice invoice) throws CodedException {
		LedgerScheduler.deleteLedger(invoice);
	}

	@Override
	public void saveContract(StatusCallback receipt) {
		LedgerScheduler.processLedgerEntries(new StatusCallbackProgress(receipt));
	}

	@Override
	public void saveReceipt(ScheduledInvoice receipt) {
		LedgerScheduler.processLedgerEntry(receipt);
	}
}
