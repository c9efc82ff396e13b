package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listen for events which might change connected user count
 * and update the userConnectionsMeter display
 */
class ActiveUsersRefreshListener implements ActionListener {
    final DashboardInfoPanel panel;

    ActiveUsersRefreshListener(DashboardInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // This is registered with ClientConnectionHandler, and it only redraws the gauge while the
        // gauge is showing.
        panel.updateUserConnections();
    }
}
