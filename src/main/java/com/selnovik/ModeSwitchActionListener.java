/*
 * Shows the card again for the selector's index when the user changes it. While the panel has set
 * mode 1 for a change of its own, events are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ModeSwitchActionListener extends BusyGuardedActionListener {

	final ModeSwitchPanel owner;

	public ModeSwitchActionListener(ModeSwitchPanel owner, UiContext context) {
		super(context, false);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent event) {
		if (isMode(1))
			return;
		owner.showCurrent();
	}
}
