package com.selnovik;

/**
 * Processes the scheduled receipts that are due and returns the resulting receipts.
 */
public interface ReceiptLoader {
	Receipt[] loadReceipts();
}
