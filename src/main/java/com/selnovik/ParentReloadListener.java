package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener which stops the server of the parent panel
 */
class ParentReloadListener implements ActionListener {
    final ServerControlPanel parent;

    ParentReloadListener(ServerControlPanel parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // A click stops the server of the panel passed in at construction.
        parent.stopServer();
    }
}
