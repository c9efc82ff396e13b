/*
 * Edits the session timeout as a TimeoutPeriod choice, stored as a per-user integer setting under
 * "session.timeout.preference". resetValues falls back to the value of THIRTY_MINUTES when nothing
 * is saved and maps the integer back through TimeoutPeriod.fromValue. storeValues writes the
 * chosen period's value and tells the user it takes effect after the next login.
 */
package com.selnovik;

import javax.swing.JLabel;

import com.drarara.ui.UiContext;

/**
 * The tab of network preferences including session timeout.
 */
public class NetworkPreferencesPanel extends PreferenceEditPanel {

	/** The name of the tab displayed to the user. */
	public static final String TITLE = "Network Preferences";

	/** The default value of the session timeout period. */
	private static final TimeoutPeriod DEFAULT_TIMEOUT = TimeoutPeriod.THIRTY_MINUTES;

	private BaseComboBox<TimeoutPeriod> timeoutCombo;

	public NetworkPreferencesPanel(PreferenceGroupPanel originatingPanel, UiContext context) {
		super(originatingPanel, context);
	}

	@Override
	public void buildComponents(UiContext context) {
		timeoutCombo = new BaseComboBox<TimeoutPeriod>(TimeoutPeriod.values());

		// The visible row count equals the number of periods, so the list opens without scrolling.
		timeoutCombo.setMaximumRowCount(TimeoutPeriod.values().length);

		// An empty label followed by nextLine leaves a blank row above the field.
		addComponent(new JLabel(""));
		nextLine();
		
		addLabeledField("Session Timeout", timeoutCombo);
		nextLine();
	}

	@Override
	public void resetValues() {
		int timeout = UserSession.getUserIntSetting("session.timeout.preference", DEFAULT_TIMEOUT.getValue());
		timeoutCombo.setSelectedItem(TimeoutPeriod.fromValue(timeout));
	}

	@Override
	public void storeValues() {
		// store the timeout preference
		UserSession.setUserSetting("session.timeout.preference", Integer.valueOf(((TimeoutPeriod) timeoutCombo.getSelectedItem()).getValue()));
		MessageDialogs.showCheckmark("Please note that new session timeout value will\nonly occur after you re-login.", "Success");
	}

	@Override
	public void bindAction(PreferenceActionListener actionListener) {
		timeoutCombo.addActionListener (actionListener);
	}

	@Override
	public void unbindAction(PreferenceActionListener actionListener) {
		timeoutCombo.removeActionListener (actionListener);
	}
}
