/*
 * Dispatches a click to view, add or delete on the owning vendor tab panel by matching the event
 * source against its three buttons; any other source does nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class VendorTabListener extends BusyGuardedActionListener {
	final VendorTabPanel owner;

	public VendorTabListener(VendorTabPanel tabPanel, UiContext panel) {
		super(panel, true);
		owner = tabPanel;
	}

	@Override
	public void onAction(ActionEvent e) {
		Object object = e.getSource();
		if (object == owner.viewButton) {
			owner.viewSelected();
		} else if (object == owner.newButton) {
			owner.addNewVendor(e);
		} else if (object == owner.deleteButton) {
			owner.deleteSelected();
		}
	}
}
