package com.selnovik;

import com.google.inject.Injector;

/**
 * Runs the three scheduled loaders bound in the same injector, accounting entries first.
 */
public class DefaultScheduledJobLoader implements ScheduledJobLoader {

	@Override
	public void loadScheduledJobs() {
		Injector injector = InjectorRegistry.getUiInjector();
		injector.getInstance(AccountingEntryLoader.class).loadAccountingEntries();
		injector.getInstance(InvoiceLoader.class).loadInvoices();
		injector.getInstance(ReceiptLoader.class).loadReceipts();
	}
}
