/*
 * On each timer tick, logs the user out once SessionTimer reports inactivity, but only while the
 * server channel is open.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SessionTimerListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        if (ServerConnection.isChannelOpen()) {
            if (SessionTimer.isTimedOut()) {
                assert ServerConnection.isChannelOpen() : "The timer should not be started if the client is NOT connected to the server";
                assert SessionTimer.workbench != null : "If the workbench is null than it wasn't instantiated properly somewhere...";

                // Disconnects before closing the workbench and showing the notice; as a Swing
                // timer listener, this runs on the Swing event thread.
                ServerConnection.disconnect();
                SessionTimer.workbench.close();

                MessageDialogs.showError("You have been logged out due to inactivity.", "Session Timeout");
            }
        }
    }
}
