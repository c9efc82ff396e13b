/*
 * Runs ReceiptTask as a visible background task, waits until it finishes, then returns everything
 * AssetStore loads or rethrows the task's stored error.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledReceiptLoader implements ReceiptLoader {

	static Logger log = LoggerFactory.getLogger(ScheduledReceiptLoader.class);

	@Override
	public Receipt[] loadReceipts() {
		try {
			BackgroundTask2 task = new ReceiptTask(this, "Processing Scheduled Receipts",
					"Processing Scheduled Receipts", 3);

			task.setVisible(true);
			// Busy-waits on the calling thread; Thread.yield only lets other threads run between
			// polls.
			while (!task.isFinished())
				Thread.yield();

			if (task.isSuccessful()) {
				AssetStore map = InjectorRegistry.getDaoInjector().getInstance(AssetStore.class);
				return map.loadAll();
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
