/*
 * Runs TenancyCommands.processScheduledReceipts as one background batch for
 * ScheduledReceiptLoader, inside a TaskContext that is ended even when the batch fails.
 */
package com.selnovik;

class ReceiptTask extends BackgroundTask2 {

	final ScheduledReceiptLoader owner;

	ReceiptTask(ScheduledReceiptLoader owner, String title, String msg, int length) {
		super(title, msg, length);
		this.owner = owner;
	}

	@Override
	public boolean processBatch(StatusCallback callback) {
		TaskContext.begin();
		try {
			TenancyCommands processor = InjectorRegistry.getDaoInjector().getInstance(
					TenancyCommands.class);
			processor.processScheduledReceipts(callback);

			return true;
		} catch (Exception e) {
			ScheduledReceiptLoader.log.error(e.getMessage(), e);
			// The loader rethrows this stored error once it sees the task was unsuccessful, so the
			// error must be set before returning false.
			setError(e);

			ErrorReporter.report("Error compiling Suggested Receipts", e, true);
			return false;
		} finally {
			TaskContext.end();
		}

	}
}
