/*
 * Action handler that calls acceptAll on its owning SuggestedWorkordersTabbedPanel, which runs the
 * accept task with all set.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class AcceptButtonListener extends ActionHandler {
	
	final SuggestedWorkordersTabbedPanel owner;

	AcceptButtonListener(final SuggestedWorkordersTabbedPanel owner, UiContext rc) {
		super(rc);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e) {
		owner.acceptAll();		
	}

}
