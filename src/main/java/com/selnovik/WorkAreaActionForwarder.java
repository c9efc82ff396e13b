/*
 * Passes every action it receives to renewLease on the LeaseRenewalTab given at construction.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/**
 * Forwards button actions to the owning panel.
 */

class WorkAreaActionForwarder extends BusyGuardedActionListener {

	final LeaseRenewalTab owner;
	
	WorkAreaActionForwarder(LeaseRenewalTab owner, UiContext work) {
		super(work);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent evt) {
		owner.renewLease();
	}


}
