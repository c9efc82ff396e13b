package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/**
 * Forwards the renew button action to the lease tab.
 */

class RenewActionForwarder extends BusyGuardedActionListener {
	
	final LeaseTab2 owner;

	RenewActionForwarder(LeaseTab2 owner, UiContext work) {
		super(work);
		this.owner = owner;
	}

	/**
	 * Only forwards to renewLease; anything done around the call comes from
	 * BusyGuardedActionListener.
	 */
	@Override
	public void onAction(ActionEvent ae) {
		owner.renewLease();
	}

}
