/*
 * Routes each form button to its AccountingEntryFormPanel action by comparing the event source
 * with the panel's button fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class EntryFormActionListener
	extends BusyGuardedActionListener
{
	final AccountingEntryFormPanel panel;

	public EntryFormActionListener(AccountingEntryFormPanel formPanel, UiContext ui)
	{
		super(ui, true);
		this.panel = formPanel;
	}

	@Override
	public void onAction(ActionEvent actionEvent)
	{
		Object source = actionEvent.getSource();
		// Compared by identity, so only the button instances created in createExtraButtons match.
		if(source == panel.acceptButton) {
			panel.acceptAsIs();
		}
		if(source == panel.todayButton) {
			panel.acceptToday();
		} else if(source == panel.deleteButton2) {
			panel.deleteEntry();
		} else if(source == panel.listButton4) {
			panel.confirmBeforeList();
		} else if(source == panel.lateButton) {
			panel.acceptEntry();
		}
	}
}
