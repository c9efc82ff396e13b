/*
 * Routes action events from an account entry panel's view, new and delete buttons to the matching
 * panel method.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ButtonActionListener2
        extends BusyGuardedActionListener {
    final AccountEntryPanel2 panel;

    public ButtonActionListener2(AccountEntryPanel2 panel, UiContext uiContext) {
        super(uiContext, true);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        // Buttons are matched by reference, so an event from any other source passes every branch
        // and does nothing.
        Object source = e.getSource();
        if (source == panel.viewButton) {
            panel.viewEntry();
        }
        else if (source == panel.newButton) {
            panel.onNewEntry(e);
        }
        else if (source == panel.deleteButton) {
            panel.deleteSelected();
        }
    }
}
