/*
 * Forwards the suggested-receipts today button to acceptSelected, which accepts the selected
 * suggestions with the today flag set.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class TodayButtonListener extends BusyGuardedActionListener {
	final SuggestedReceiptsTab tab;

	TodayButtonListener(SuggestedReceiptsTab tab, UiContext i) {
		super (i);
		this.tab = tab;
	}
	
	@Override
	public void onAction (ActionEvent evt) {
		tab.acceptSelected ();
	}
}
