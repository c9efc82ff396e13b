/*
 * Forwards the schedule button's action event to InvoiceListPanel.onScheduleClicked, after passing
 * the context and logging flag from construction to BusyGuardedActionListener.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ScheduleButtonListener extends BusyGuardedActionListener {
	final InvoiceListPanel listPanel;

	ScheduleButtonListener(InvoiceListPanel listPanel, UiContext w, boolean logEvent) {
		super(w, logEvent);
		this.listPanel = listPanel;
	}

	@Override
	public void onAction(ActionEvent event) {
		listPanel.onScheduleClicked(event);
	}
}
