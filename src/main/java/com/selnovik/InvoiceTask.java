/*
 * Runs PaymentCommands.generateSuggestedInvoices as one background batch for
 * ScheduledInvoiceLoader, inside a TaskContext that is ended even when the batch fails.
 */
package com.selnovik;

class InvoiceTask extends BackgroundTask2 {

	final ScheduledInvoiceLoader owner;

	InvoiceTask(ScheduledInvoiceLoader owner, String title, String msg, int length) {
		super(title, msg, length);
		this.owner = owner;
	}

	@Override
	public boolean processBatch(StatusCallback callback) {
		TaskContext.begin();
		try {
			PaymentCommands processor = InjectorRegistry.getDaoInjector()
					.getInstance(PaymentCommands.class);
			processor.generateSuggestedInvoices(callback);

			return true;
		} catch (Exception e) {
			ScheduledInvoiceLoader.log.error(e.getMessage(), e);
			// The loader rethrows this stored error once it sees the task was unsuccessful, so the
			// error must be set before returning false.
			setError(e);

			ErrorReporter.report("Error compiling Suggested Invoices", e, true);
			return false;
		} finally {
			TaskContext.end();
		}

	}
}
