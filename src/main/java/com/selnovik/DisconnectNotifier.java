/*
 * Posted to the Swing event thread by ServerConnection.notifyLostConnection, it shows a
 * disconnection error and then closes ServerConnection's workbench.
 */
package com.selnovik;

final class DisconnectNotifier implements Runnable {
    @Override
    public void run() {
        MessageDialogs.showError("Your connection to the server has been unexpectedly disconnected.", "Error connecting to server");
        ServerConnection.workbench.close();
    }
}
