package com.selnovik;

import com.google.inject.AbstractModule;

/**
 * Binds each scheduled loader interface to the implementation that runs its work as a background
 * task.
 */
public class ScheduledJobsBindingsModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(AccountingEntryLoader.class).to(ScheduledAccountingLoader.class);
		bind(InvoiceLoader.class).to(ScheduledInvoiceLoader.class);
		bind(ReceiptLoader.class).to(ScheduledReceiptLoader.class);
		bind(ScheduledJobLoader.class).to(DefaultScheduledJobLoader.class);
		// The suggested entries, receipts, invoices and work orders lists look their sources up in this injector.
		bind(AccountDataSource3.class).to(AccountDataProvider.class);
		bind(ReceiptSource.class).to(TaskServiceImpl.class);
		bind(ChargeItemSource.class).to(PayeeServiceImpl.class);
		bind(ReportSectionSource.class).to(RecordListFacade.class);
	}

}
