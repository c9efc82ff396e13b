/*
 * Reloads the owning transfer panel's table when its type combo fires, only if that panel's
 * shouldRefreshOnShow returns true.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class RefreshOnShowListener extends BusyGuardedActionListener {

	final ContactTransferBase owner;

	@SuppressWarnings("rawtypes")
	public RefreshOnShowListener(ContactTransferBase panel, UiContext context) {
		super(context, true);
		owner = panel;
	}

	@Override
	public void onAction(ActionEvent event) {
		if (owner.shouldRefreshOnShow())
			owner.table.refresh();
	}
}
