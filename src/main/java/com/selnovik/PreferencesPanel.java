/*
 * Builds the preference page's four side buttons, shows or hides them by edition and user role,
 * and switches the host PreferencesWorkArea's tab when one is clicked. Each show method re-enables
 * the buttons, selects a named tab, sets the context title, has the host save the current tab and
 * marks its own button as selected.
 */
package com.selnovik;

import javax.swing.JButton;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

public class PreferencesPanel extends ContextButtonPanel {

	private static final String LOGO_TITLE = "Logo Preferences";
	private static final String GENERAL_TITLE = "General Preferences";
	private static final String EMAIL_TITLE = "Email Preferences";
	private static final String PASSWORD_TITLE = "Password Protection";

	JButton letterheadButton;
	JButton generalButton;
	JButton emailButton;
	JButton passwordButton;

	private PreferencesWorkArea host;

	public PreferencesPanel(PreferencesWorkArea host) {
		super(host);
		this.host = host;
		// Starts on the logo title in the full edition and on the general title otherwise, since
		// the letterhead button is hidden outside the full edition.
		String title = AppEdition.fullEdition ? LOGO_TITLE : GENERAL_TITLE;
		super.contextText = title;
	}

	@Override
	protected void initButtons(UiContext context) {

		this.letterheadButton = new JButton(
				"preferenceWorkArea/letterhead");

		this.generalButton = new JButton(
				"preferenceWorkArea/generalPreferences");

		this.emailButton = new JButton(
				"preferenceWorkArea/emailPreferences");

		this.passwordButton = new JButton(
				"preferenceWorkArea/passwordProtection");

		buttons.add(this.letterheadButton);
		buttons.add(this.generalButton);
		buttons.add(this.emailButton);
		buttons.add(this.passwordButton);

		// One shared listener serves all four buttons and tells them apart by event source.
		PreferencesActionListener cbe = new PreferencesActionListener(this, context);
		this.letterheadButton.addActionListener(cbe);
		this.generalButton.addActionListener(cbe);
		this.emailButton.addActionListener(cbe);
		this.passwordButton.addActionListener(cbe);
	}

	@Override
	protected int getLayoutType() {
		return 1;
	}

	@Override
	protected boolean isButtonShown(JButton button) {

		// The full edition shows every button; otherwise letterhead is always hidden, and email is
		// shown only to users who pass one of the three role checks.
		if (AppEdition.fullEdition) {
			return true;
		}

		if (this.letterheadButton.equals(button)) {
			return false;
		} else if (this.emailButton.equals(button)) {
			return UserSession.isRoleZeroOrOne()
					|| UserSession.isRoleTwo()
					|| UserSession.isRoleFour();
		}
		return true;
	}

	protected void showPasswordPage() {
		enableAll();
		// The title is set after the tab switch and before the host saves the tab, the same order
		// the three methods below use.
		host.selectTab("changePassword");
		contextText = PASSWORD_TITLE;
		host.saveCurrentTab();
		ButtonIcons.applySelectedIcon(passwordButton);
	}

	protected void showLogoPage() {
		enableAll();
		host.selectTab("letterhead");
		contextText = LOGO_TITLE;
		host.saveCurrentTab();
		ButtonIcons.applySelectedIcon(letterheadButton);
	}

	protected void showGeneralPage() {
		enableAll();
		host.selectTab("general");
		contextText = GENERAL_TITLE;
		host.saveCurrentTab();
		ButtonIcons.applySelectedIcon(generalButton);
	}

	protected void showEmailPage() {
		enableAll();
		host.selectTab("email");
		contextText = EMAIL_TITLE;
		host.saveCurrentTab();
		ButtonIcons.applySelectedIcon(emailButton);
	}

}
