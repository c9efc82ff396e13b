/*
 * Runs AccountingEntryTask as a visible background task, waits on the calling thread until it
 * finishes, then returns the RecordStore's record array or rethrows the task's stored error.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.accountdata.LimitedTransaction;

public class ScheduledAccountingLoader implements AccountingEntryLoader {

	static Logger log = LoggerFactory.getLogger(ScheduledAccountingLoader.class);

	@Override
	public LimitedTransaction[] loadAccountingEntries() {
		try {
			BackgroundTask2 task = new AccountingEntryTask(this, "Processing Scheduled Accounting Entries",
					"Processing Scheduled Accounting Entries", 3);

			task.setVisible(true);
			// Busy-waits on the calling thread; Thread.yield only lets other threads run between
			// polls of isFinished.
			while (!task.isFinished())
				Thread.yield();

			if (task.isSuccessful()) {
				RecordStore store = InjectorRegistry.getDaoInjector().getInstance(RecordStore.class);
				return store.getRecordArray();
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
