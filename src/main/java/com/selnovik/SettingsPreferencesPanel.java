/*
 * A button-menu panel that switches the settings work area between its letterhead, general and
 * mail-server views. Each show method names a view to the owner and refreshes it, then resets the
 * buttons, sets the matching title and marks its own button. All three buttons share one listener.
 * In restricted mode, of the three buttons, only the mail-server one stays enabled.
 */
package com.selnovik;

import com.drarara.ui.WorkAreaTab;
import com.drarara.ui.components.ButtonMenuPanel;

import javax.swing.JButton;

/**
 * A panel which implements the preferences panel in MVC
 */
public class SettingsPreferencesPanel extends ButtonMenuPanel {
    /**
     * Panel titles, one for each view, set by the matching show method.
     */
    private static final String MAILSERVER_TITLE = "Mailserver Preferences";
    private static final String LETTERHEAD_TITLE = "Letterhead Preferences";
    private static final String GENERAL_TITLE = "General Preferences";

    /**
     * Package-private fields filled in by buildButtons; they stay null until it runs.
     */
    JButton emailButton;
    JButton letterheadButton;
    JButton generalButton;

    /** The view which this panel controls */
    private SettingsWorkArea owner;

    /**
     * Construct a new instance
     * @param parent
     */
    public SettingsPreferencesPanel(SettingsWorkArea parent){
        super(parent);
        // Kept as a SettingsWorkArea so the show methods can call showView and refreshView on it.
        owner = parent;

        //show letterhead preferences by default
        resetButtons();
        // Same reset, title and mark steps as showLetterhead, but without switching the owner's
        // view.
        setTitle(LETTERHEAD_TITLE);
        ButtonSelection.markSelected(letterheadButton);
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.components.ButtonMenuPanel#buildButtons(com.drarara.ui.WorkAreaTab)
     */
    @Override
    public void buildButtons(WorkAreaTab parent) {
        letterheadButton = new JButton("preferenceWorkArea/letterhead");
        generalButton = new JButton("preferenceWorkArea/generalPreferences");
        emailButton = new JButton("preferenceWorkArea/emailPreferences");

        buttonBar.add(letterheadButton);
        buttonBar.add(generalButton);
        buttonBar.add(emailButton);
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.components.ButtonMenuPanel#attachListeners(com.drarara.ui.WorkAreaTab)
     */
    @Override
    protected void attachListeners(WorkAreaTab parent) {
        // One listener instance, made with this panel, the parent tab and true, is shared by all
        // three buttons.
        PreferenceButtonListener buttonListener = new PreferenceButtonListener(this, parent, true);
        letterheadButton.addActionListener(buttonListener);
        emailButton.addActionListener(buttonListener);
        generalButton.addActionListener(buttonListener);
    }

    /* (non-Javadoc)
     * @see com.drarara.ui.components.ButtonMenuPanel#isButtonEnabled(javax.swing.JButton)
     */
    @Override
    protected boolean isButtonEnabled(JButton button) {
        if (!AppContext.isRestrictedMode())
            return true;

        // Compares against the fields with equals; any button other than letterhead and general
        // stays enabled.
        return !letterheadButton.equals(button) && !generalButton.equals(button);
    }

    /**
     * Switch to the mail server settings
     */
    protected void showEmailSettings() {

        // The view is switched before the refresh, so the refresh comes after the new view is
        // shown.
        owner.showView("Email Settings");

        owner.refreshView();

        resetButtons();
        setTitle(MAILSERVER_TITLE);
        ButtonSelection.markSelected(emailButton);
    }

    /**
     * Switch to the letterhead settings
     */
    protected void showLetterhead() {

        owner.showView("Logo");

        owner.refreshView();

        resetButtons();
        setTitle(LETTERHEAD_TITLE);
        ButtonSelection.markSelected(letterheadButton);
    }

    /**
     * Switch to the general settings
     */
    protected void showGeneral() {

        owner.showView("General");

        owner.refreshView();

        resetButtons();
        setTitle(GENERAL_TITLE);
        ButtonSelection.markSelected(generalButton);
    }

    /**
     * @return int category of menu buttons
     */
    @Override
    protected int getCategory() {
        // A fixed category of 1 for this panel's menu buttons.
        return 1;
    }

}
