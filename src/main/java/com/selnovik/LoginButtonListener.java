/*
 * Sends the login button's action to LoginPanel.login through the onAction override of
 * BusyGuardedActionListener.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class LoginButtonListener extends BusyGuardedActionListener {

	final LoginPanel panel;

	LoginButtonListener(LoginPanel panel, UiContext ownerContext,
			boolean generateDoubleClicks) {
		super(ownerContext, generateDoubleClicks);
		this.panel = panel;
	}

	@Override
	public void onAction(ActionEvent e) {
		panel.login();
	}
}
