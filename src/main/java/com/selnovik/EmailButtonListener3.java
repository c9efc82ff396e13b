/*
 * Forwards the email button's action event to InvoiceListPanel.onEmailClicked, after passing the
 * context and logging flag from construction to BusyGuardedActionListener.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class EmailButtonListener3 extends BusyGuardedActionListener {
	final InvoiceListPanel listPanel;

	EmailButtonListener3(InvoiceListPanel listPanel, UiContext w, boolean logEvent) {
		super(w, logEvent);
		this.listPanel = listPanel;
	}

	@Override
	public void onAction(ActionEvent event) {
		listPanel.onEmailClicked(event);
	}
}
