package com.selnovik;

import com.google.inject.Injector;

/**
 * Runs the three scheduled loaders bound in the same injector, accounting entries first, then turns
 * the due work order schedules into suggested work orders, as the server's
 * SuggestedWorkordersScheduler does.
 */
public class DefaultScheduledJobLoader implements ScheduledJobLoader {

	@Override
	public void loadScheduledJobs() {
		Injector injector = InjectorRegistry.getUiInjector();
		injector.getInstance(AccountingEntryLoader.class).loadAccountingEntries();
		injector.getInstance(InvoiceLoader.class).loadInvoices();
		injector.getInstance(ReceiptLoader.class).loadReceipts();
		TaskContext.begin();
		try {
			InjectorRegistry.getDaoInjector().getInstance(ChargeCommands.class).saveContract(new NoOpCallback());
		} finally {
			TaskContext.end();
		}
	}
}
