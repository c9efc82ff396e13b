/*
 * Progress-dialog task that passes each selected suggested workorder to BillWriter.removeWorkorder
 * and reports percent progress. Any failure is stored with setError so the owning panel can
 * rethrow it.
 */
package com.selnovik;

class DeleteWorkordersTask extends ProgressDialog {

	final SuggestedWorkordersTabbedPanel owner;

	DeleteWorkordersTask(final SuggestedWorkordersTabbedPanel owner,
			String title, String desc, int steps) {
		super(title, desc, steps);
		this.owner = owner;
	}

	@Override
	public boolean process(ProgressListener listener) {
		UiUtil.clearBusy();		
		try {
			// Selected rows are read once from the owner's table before the loop starts.
			int[] selectedRows = owner.workorderTable.getSelectedRows();
			SuggestedWorkorder bill = null;
			int step = 0;
			for (int j = 0; j < selectedRows.length; j++) {
				// Progress is reported before each removal, and the final update after the loop
				// sets 100.
				step = UiUtil.calcPercent(j, selectedRows.length);
				listener.update(step, "Deleting Receipts: " + step + "%");
				bill = owner.workorderTable.getWorkorderAt(selectedRows[j]);
				BillWriter writer = ServiceLocator.getServices()
						.getInstance(BillWriter.class);
				writer.removeWorkorder(bill);
			}
			listener.update(100, "Updating List of " + "Suggested Workorders");
			return true;
		} catch (Exception e) {
			SuggestedWorkordersTabbedPanel.LOG.error(e.getMessage(), e);
			setError(e);
			return false;
		}
	}

}
