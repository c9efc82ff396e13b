/*
 * Runs LedgerScheduler.processLedgerEntry for one scheduled invoice on its own thread, which
 * ScheduledInvoiceDao starts after inserting a new invoice. A DataException is logged as an error
 * and a WarningException as a warning on that DAO's logger, so neither reaches the starter.
 */
package com.selnovik;

//*****************************************************************************
final class InvoiceNoticeThread extends Thread {
	//*************************************************************************
	final ScheduledInvoice invoice;

	//*************************************************************************
	InvoiceNoticeThread(ScheduledInvoice invoice) {
		this.invoice = invoice;
	}

	//*************************************************************************
	@Override
	public void run() {
		try {
			LedgerScheduler.processLedgerEntry(invoice);
		} catch (DataException ex) {
			ScheduledInvoiceDao.logger.error(ex.getMessage(), ex);
		} catch (WarningException wex) {
			ScheduledInvoiceDao.logger.warn(wex.getMessage(), wex);
		}
	}
}
