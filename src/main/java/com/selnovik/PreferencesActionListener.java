/*
 * Routes clicks on PreferencesPanel's four navigation buttons to the matching page switch,
 * comparing the event source by reference with the panel's button fields.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class PreferencesActionListener extends BusyGuardedActionListener {

	final PreferencesPanel owner;

	public PreferencesActionListener(PreferencesPanel owner,
			UiContext context) {
		super(context, true);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e) {

		// Runs for any source, even one that matches none of the four buttons.
		this.owner.enableAll();
		Object source = e.getSource();
		if (source == this.owner.letterheadButton) {
			this.owner.showLogoPage();
		} else if (source == this.owner.generalButton) {
			this.owner.showGeneralPage();
		} else if (source == this.owner.emailButton) {
			this.owner.showEmailPage();
		} else if (source == this.owner.passwordButton) {
			this.owner.showPasswordPage();
		}
		this.owner.repaint();

	}
}
