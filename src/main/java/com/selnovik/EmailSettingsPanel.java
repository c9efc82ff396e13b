/*
 * Preference group that registers three email preference pages under their titles and selects the
 * server configuration page in afterCreate. The string passed to selectGroup must exactly match a
 * key put in createPanels.
 */
package com.selnovik;

import java.util.Hashtable;

import com.drarara.ui.UiContext;

public class EmailSettingsPanel extends PreferenceGroupPanel {

	public EmailSettingsPanel(UiContext context) {
		super(context);
	}

	@Override
	public Hashtable<String, PreferenceEditPanel> createPanels(UiContext context) {
		final Hashtable<String, PreferenceEditPanel> panels = new Hashtable<>();
		panels.put("Email Server Configuration", new EmailPreferences(this, context));
		panels.put("Email Signature", new EmailSignaturePreferences(this, context));
		panels.put("Email Bcc Preferences", new EmailBccPreferences(this, context));
		return panels;
	}

	@Override
	public void afterCreate() {
		selectGroup("Email Server Configuration");
	}

}
