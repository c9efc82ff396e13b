/*
 * Saves every receipt selected in the tab's table inside a progress dialog, updating it when
 * onToday is set and adding it otherwise. Any exception stops the loop, is logged and stored with
 * setError, and process returns false.
 */
package com.selnovik;

class AcceptReceiptsTask extends ProgressDialog {
	final boolean onToday;
	final SuggestedReceiptsTab tab;

	AcceptReceiptsTask(SuggestedReceiptsTab tab, String title, String detailText, int delaySeconds, boolean onToday) {
		super(title, detailText, delaySeconds);
		this.tab = tab;
		this.onToday = onToday;
	}
	
	@Override
	public boolean process(ProgressListener listener) {
		UiUtil.clearBusy();
		try {
			int[] viewRows = tab.receiptTable.getSelectedRows();
			
			int viewToModelIndex = 0;
			// One writer is fetched and reused for every row.
			ItemWriter dao = ServiceLocator.getInjector().getInstance(ItemWriter.class);
			for (int i = 0; i < viewRows.length; i++) {
				int percent = UiUtil.calcPercent (i, viewRows.length);
				listener.update(percent, "Processing Accepted Receipts: "
						+ percent + "%");
				if (onToday) {
						dao.updateReceipt(tab.receiptTable.getReceiptAt(viewRows[i]));
				}
				else {
					dao.addReceipt(tab.receiptTable.getReceiptAt(viewRows[i]));
				}
			}
			// This final update is reached only when every selected row was written without an
			// exception.
			listener.update(100, "Updating List of Suggested Receipts");
			return true;
		} catch (Exception e) {
			SuggestedReceiptsTab.logger.error(e.getMessage(), e);
			setError(e);
			return false;
		}
	}
	
}
