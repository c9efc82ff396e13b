/*
 * Removes every receipt selected in the tab's table while a progress dialog reports each step. On
 * any exception the remaining rows are skipped, the error is logged and stored with setError, and
 * process returns false.
 */
package com.selnovik;

class DeleteReceiptsTask extends ProgressDialog {
	final SuggestedReceiptsTab tab;

	DeleteReceiptsTask(SuggestedReceiptsTab tab, String string, String string2, int steps) {
		super(string, string2, steps);
		this.tab = tab;
	}
	
	@Override
	public boolean process(ProgressListener listener) {
		UiUtil.clearBusy();
		try {
			int[] viewRows = tab.receiptTable.getSelectedRows();
			
			int viewToModelIndex = 0;
			for (int i = 0; i < viewRows.length; i++) {
				// Percent is computed before each item, so 100 is reported only after the loop.
				int percent = UiUtil.calcPercent (i, viewRows.length);
				listener.update(percent, "Deleting Receipts: "
						+ percent + "%");
	
				// A writer is looked up again for each row.
				ItemWriter writer = ServiceLocator.getInjector().getInstance(ItemWriter.class);
				writer.removeReceipt(tab.receiptTable.getReceiptAt(viewRows[i]));
			}
			listener.update(100, "Updating List of Suggested Receipts");
			return true;
		} catch (Exception e) {
			SuggestedReceiptsTab.logger.error(e.getMessage(), e);
			setError(e);
			return false;
		}
	}
	
}
