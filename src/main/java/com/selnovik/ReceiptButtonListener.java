/*
 * Routes clicks from the detail tab's four buttons to the matching tab action. It compares the
 * event source by identity against the tab's button fields, so those fields must be set before any
 * click arrives.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ReceiptButtonListener extends BusyGuardedActionListener {
	final ReceiptDetailTab detailTab;

	public ReceiptButtonListener(ReceiptDetailTab detailTab, UiContext i) {
		super (i, true);
		this.detailTab = detailTab;
		
	}

	@Override
	public void onAction(ActionEvent e) {
		Object source = e.getSource();
		// The accept check stands alone, while the other three form one chain; a source that
		// matches no button does nothing.
		if (source == detailTab.acceptButton) {
			detailTab.acceptReceipt();
		}
		
		if (source == detailTab.todayButton) {
			detailTab.acceptReceiptOnToday();
		}
		
		else if (source == detailTab.deleteButton) {
			detailTab.deleteReceipt();
		}
		
		else if (source == detailTab.listButton2) {
			detailTab.goBackToList();
		}
	}
	

}
