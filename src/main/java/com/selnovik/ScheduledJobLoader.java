package com.selnovik;

/**
 * Processes everything scheduled that is due: accounting entries, invoices and receipts.
 */
public interface ScheduledJobLoader {
	void loadScheduledJobs();
}
