/*
 * Passes the email button's action straight to the owning VendorListPanel.onEmail; the guarded
 * flag is handed to the superclass unchanged.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class VendorEmailListener extends BusyGuardedActionListener {
	final VendorListPanel owner;

	VendorEmailListener(VendorListPanel listPanel, UiContext panel, boolean guarded) {
		super(panel, guarded);
		owner = listPanel;
	}

	@Override
	public void onAction(ActionEvent e) {
		final VendorListPanel o = owner;
		o.onEmail(e);
	}
}
