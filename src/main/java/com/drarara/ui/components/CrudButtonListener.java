/*
 * Sends clicks on a CrudButtonPanel's view, new and delete buttons to the matching abstract
 * handler. It compares the event source with each button by identity, and any other source is
 * ignored.
 */
package com.drarara.ui.components;

import com.selnovik.BusyGuardedActionListener;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class CrudButtonListener extends BusyGuardedActionListener {
    final CrudButtonPanel parent;

    public CrudButtonListener(CrudButtonPanel parent, UiContext uiContext) {
        super(uiContext, true);
        this.parent = parent;
    }

    @Override
    public void onAction(ActionEvent e) {
        Object source = e.getSource();
        if (source == parent.viewButton) {
            parent.onView();
        } else if (source == parent.newButton) {
            parent.onNew();
        } else if (source == parent.deleteButton) {
            parent.onDelete();
        }
    }
}
