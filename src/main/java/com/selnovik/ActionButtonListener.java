/*
 * Routes a transfer panel's action button to that panel's handleAction through the busy-guarded
 * base listener; an OutlookNotInstalledException is logged on the shared transfer logger and shown
 * as an error dialog.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ActionButtonListener extends BusyGuardedActionListener {

	final ContactTransferBase owner;

	ActionButtonListener(ContactTransferBase panel, UiContext context, boolean refreshAfter) {
		super(context, refreshAfter);
		owner = panel;
	}

	@Override
	public void onAction(ActionEvent e) {
		try {
			owner.handleAction(e);
		} catch (OutlookNotInstalledException x) {
			ContactTransferBase.log.error(x.getMessage(), x);
			MessageDialogs.showError(
				"Error - Outlook is not installed on this computer",
				"Error - Outlook not installed");
		}
	}
}
