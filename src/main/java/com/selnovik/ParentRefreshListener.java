package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener which starts the server of the parent panel
 */
class ParentRefreshListener implements ActionListener {
    final ServerControlPanel parent;

    ParentRefreshListener(ServerControlPanel parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // A click starts the server of the panel passed in at construction.
        parent.startServer();
    }
}
