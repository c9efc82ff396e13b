package com.drarara.ui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One listener serves the new, view and delete buttons and dispatches by source identity. Any
 * other source is ignored.
 */
class LabeledButtonListener implements ActionListener {
    final LabeledButtonPanel parent;

    LabeledButtonListener(LabeledButtonPanel parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == parent.viewButton) {
            parent.onView(e);
        } else if (source == parent.newButton) {
            parent.onNew(e);
        } else if (source == parent.deleteButton) {
            parent.onDelete(e);
        }
    }
}
