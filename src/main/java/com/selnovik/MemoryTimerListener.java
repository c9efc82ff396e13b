/*
 * Swing Timer callback that, on each tick, queues a MemoryUpdateTask so the dashboard's memory
 * meter refresh runs later on the event dispatch thread.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Listeber for refreshing memory usage info */
class MemoryTimerListener implements ActionListener {
    final DashboardInfoPanel panel;

    MemoryTimerListener(DashboardInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        SwingUtilities.invokeLater(new MemoryUpdateTask(this));
    }
}
