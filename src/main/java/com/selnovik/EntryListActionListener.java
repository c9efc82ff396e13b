/*
 * Routes button actions from an EntryListPanel2 by comparing the event source, by identity, with
 * that panel's view, new and delete buttons, then calls the matching panel method. A source
 * matching none of them is ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Dispatches the button actions of the template list panel.
 */

class EntryListActionListener extends ActionHandler {
    final EntryListPanel2 id;

    public EntryListActionListener(EntryListPanel2 id, UiContext context) {
        super(context, true);
        this.id = id;
    }

    @Override
    public void onAction(ActionEvent ae) {
        Object source = ae.getSource();

        if (source == id.viewButton) {
            id.viewSelectedEntry();
        } else if (source == id.newButton) {
            id.newEntry();
        } else if (source == id.deleteButton) {
            id.deleteSelectedEntries();
        }
    }
}
