/*
 * Timer callback for the dashboard uptime label: each tick posts an UptimeUpdateTask through
 * SwingUtilities.invokeLater, which later calls the panel's updateUptime on the event dispatch
 * thread.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Listener for refreshing the uptime parameter */
class UptimeTimerListener implements ActionListener {
    final DashboardInfoPanel panel;

    UptimeTimerListener(DashboardInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        SwingUtilities.invokeLater(new UptimeUpdateTask(this));
    }
}
