package com.selnovik;

/**
 * Writes of suggested receipts, and the runs that suggest them from their schedules.
 */
public interface TenancyCommands {
	void saveAsset(Receipt asset);

	void updateAsset(Receipt asset);

	void deleteAsset(Receipt asset) throws CodedException;

	void processScheduledReceipts(StatusCallback callback);

	void processScheduledReceipt(ScheduledReceipt tenancy);
}
