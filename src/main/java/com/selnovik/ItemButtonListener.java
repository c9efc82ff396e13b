/*
 * Routes a click on the owner's new, list or delete button to the owner's matching handler.
 * Sources are compared by identity with the owner's button fields; any other source is ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Checks which button was clicked and answers accordingly
 * Action listener for {@link TabbedButtonPanel}
 */
class ItemButtonListener extends ActionHandler {
    final TabbedButtonPanel owner;

    public ItemButtonListener(TabbedButtonPanel owner, UiContext workArea) {
        super(workArea, true);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        // Only the exact button instances held by the owner match, not equal or copied components.
        Object source = e.getSource();
        if (source == owner.newButton) {
            owner.onNewClicked(e);
        } else if (source == owner.listButton) {
            owner.onListClicked(e);
        } else if (source == owner.deleteButton) {
            owner.onDeleteClicked(e);
        }
    }
}
