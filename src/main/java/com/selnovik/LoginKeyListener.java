/*
 * Starts LoginPanel.login whenever the EnterKeyListener2 onEnter hook fires in a field it is
 * attached to.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

class LoginKeyListener extends EnterKeyListener2 {

	final LoginPanel panel;

	public LoginKeyListener(LoginPanel panel, UiContext ownerContext) {
		super(ownerContext);
		this.panel = panel;
	}

	@Override
	public void onEnter() {
		panel.login();
	}

}
