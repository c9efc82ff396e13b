/*
 * Runs the contract save step as one background batch for ScheduledAccountingLoader, inside a
 * TaskContext that is ended even when the save fails.
 */
package com.selnovik;

class AccountingEntryTask extends BackgroundTask2 {

	final ScheduledAccountingLoader owner;

	AccountingEntryTask(ScheduledAccountingLoader owner, String title, String msg, int length) {
		super(title, msg, length);
		this.owner = owner;
	}

	@Override
	public boolean processBatch(StatusCallback callback) {
		TaskContext.begin();
		try {
			ContractCommands processor = InjectorRegistry.getDaoInjector()
					.getInstance(ContractCommands.class);
			processor.saveContract(callback);

			return true;
		} catch (Exception e) {
			ScheduledAccountingLoader.log.error(e.getMessage(), e);
			// The loader rethrows this stored error once it sees the task was unsuccessful, so the
			// error must be set before returning false.
			setError(e);

			ErrorReporter.report("Error compiling Suggested Accounting Entries", e, true);
			return false;
		} finally {
			TaskContext.end();
		}

	}
}
