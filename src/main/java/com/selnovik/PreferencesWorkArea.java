package com.selnovik;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

import javax.swing.JPanel;

/**
 * The Preferences workarea: logo and letterhead, the general preference groups, the email
 * settings and the password, chosen with the buttons of PreferencesPanel.
 */
@SuppressWarnings("serial")
public class PreferencesWorkArea extends UiContext {

	private PreferencesPanel buttonPanel;
	private PreferenceGroupsPanel generalPanel;
	private PreferenceGroupPanel emailPanel;
	private LetterheadPanel letterheadPanel;
	private AuthenticationPanel authenticationPanel;
	private String currentTab;

	public PreferencesWorkArea(LandlordWindow window) {
		super("preferences", window);
		initialize();
	}

	@Override
	public JPanel createHeader() {
		buttonPanel = new PreferencesPanel(this);
		return buttonPanel;
	}

	@Override
	public void initialize() {
		generalPanel = new PreferenceGroupsPanel(this);
		emailPanel = new EmailSettingsPanel(this);
		letterheadPanel = new LetterheadPanel(this);
		authenticationPanel = new AuthenticationPanel(this);
		if (AppEdition.fullEdition) {
			addScreen(letterheadPanel, "letterhead");
		}
		addScreen(generalPanel, "general");
		addScreen(emailPanel, "email");
		addScreen(authenticationPanel, "changePassword");
		currentTab = AppEdition.fullEdition ? "letterhead" : "general";
		selectTab(currentTab);
	}

	/**
	 * The logo page shows the stored letterhead image each time it is shown.
	 */
	public void selectTab(String name) {
		showScreen(name);
		if (getCurrentScreen() == letterheadPanel) {
			letterheadPanel.refreshImage();
		}
	}

	/**
	 * Remembers the page shown, which opening the workarea again shows.
	 */
	public void saveCurrentTab() {
		JPanel screen = getCurrentScreen();
		if (screen == generalPanel) {
			currentTab = "general";
		} else if (screen == emailPanel) {
			currentTab = "email";
		} else if (screen instanceof AuthenticationPanel) {
			currentTab = "changePassword";
		} else {
			currentTab = "letterhead";
		}
	}

	/**
	 * Every page shows the stored values again: the letterhead image, the preference groups, the
	 * email settings and the user's name and password.
	 */
	@Override
	public void refresh() {
		selectTab(currentTab);
		generalPanel.reload();
		emailPanel.reload();
		authenticationPanel.reload();
	}

	@Override
	public boolean canLeave() {
		return generalPanel.canLeave() && emailPanel.canLeave();
	}

	@Override
	public void setEditable(boolean value) {
	}
}
