/*
 * Runs InvoiceTask as a visible background task, waits until it finishes, then returns the
 * RuleStore's rule array or rethrows the task's stored error.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledInvoiceLoader implements InvoiceLoader {

	static Logger log = LoggerFactory.getLogger(ScheduledInvoiceLoader.class);

	@Override
	public SuggestedInvoice[] loadInvoices() {
		try {
			BackgroundTask2 task = new InvoiceTask(this, "Processing Scheduled Invoices", "Processing Scheduled Invoices", 3);

			task.setVisible(true);
			// Busy-waits on the calling thread; Thread.yield only lets other threads run between
			// polls.
			while (!task.isFinished())
				Thread.yield();

			if (task.isSuccessful()) {
				RuleStore store = InjectorRegistry.getDaoInjector().getInstance(RuleStore.class);
				return store.getRuleArray();
			} else {
				// The cast requires the stored error to be a CodedException; the outer catch then
				// rethrows it unchecked.
				throw (CodedException) task.getError();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
