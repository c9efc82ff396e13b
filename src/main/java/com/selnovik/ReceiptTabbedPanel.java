/*
 * Holds the suggested-receipt list and the single-receipt detail as two views, creates both tabs
 * through the factory methods and hands each the work-area listener. Refreshing targets whichever
 * view is shown, and showData fills the detail tab before switching to it.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class ReceiptTabbedPanel extends AbstractTablePanel {
	private ReceiptDetailTab detailTab;
	private SuggestedReceiptsTab suggestedTab;

	public ReceiptTabbedPanel(ReceiptWorkArea listener) {
		super(listener);
		// Both tabs must already exist here, assigned by createTablePanel and createDataPanel, or
		// these calls fail on a null reference.
		suggestedTab.setListener(listener);
		detailTab.setListener(listener);
	}

	/**
	 * Direct data loading is not supported by this panel.
	 */
	@Override
	public void setData(BaseRecord data) {
		throw new InvalidStateException("2711031103pm");
	}

	@Override
	public void refreshTable() {
		if (isDataShown ()) {
			detailTab.refreshDetail();
		}
		else {
			suggestedTab.refresh2();
		}
	}

	
	@Override
	public void showData(Object receipt) {
		detailTab.showReceipt((Receipt) receipt);
		super.showData(receipt);
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext i) {
		detailTab = new ReceiptDetailTab(this, i);
		return detailTab;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext i) {
		suggestedTab = new SuggestedReceiptsTab(this, i);
		return suggestedTab;
	}
	
}
