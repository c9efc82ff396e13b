/*
 * Routes clicks from the preferences panel's buttons to the matching view switch on
 * SettingsPreferencesPanel, comparing the event source by identity against its email, letterhead
 * and general buttons.
 */
package com.selnovik;

import com.drarara.ui.WorkAreaTab;

import java.awt.event.ActionEvent;

/**
 * Handle button events within the preferences panel
 */
class PreferenceButtonListener extends WorkAreaButtonListener {
    final SettingsPreferencesPanel panel;

    /**
     * @param panel
     * @param parent
     * @param repaint
     */
    PreferenceButtonListener(SettingsPreferencesPanel panel, WorkAreaTab parent, boolean repaint) {
        super(parent, repaint);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        Object source = e.getSource();

        // The chain stops at the first match, and a source matching none of the three buttons is
        // ignored.
        if (source == panel.emailButton) {
            panel.showEmailSettings();

        } else if (source == panel.letterheadButton ) {
            panel.showLetterhead();

        } else if (source == panel.generalButton ) {
            panel.showGeneral();
        }
    }
}
