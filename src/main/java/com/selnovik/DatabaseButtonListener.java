package com.selnovik;

import com.drarara.ui.WorkAreaTab;

import java.awt.event.ActionEvent;

/**
 * Listen for button events for the database management menu
 */
class DatabaseButtonListener extends WorkAreaButtonListener {
    final DatabasePanel panel;

    /**
     * Construct a new instance
     * @param panel the panel whose buttons are handled
     * @param parent parent tab
     */
    public DatabaseButtonListener(DatabasePanel panel, WorkAreaTab parent) {
        super(parent, true);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        // The management button is unselected on every click, before the chosen view marks its own
        // button.
        ButtonSelection.markUnselected(panel.managementButton);

        Object source = e.getSource();

        // The source can match at most one button. Other sources skip both branches, but the panel
        // still repaints.
        if (source == panel.managementButton) {
            panel.showManagement();
        }

        if (source == panel.backupsButton) {
            panel.showBackups();
        }

        panel.repaint();
    }
}
