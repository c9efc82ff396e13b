/*
 * Main client window. It uses a ServerConnectionPanel as its login panel and registers itself with
 * SessionTimer. On logout it disconnects from the server, stops the session timer and resets the
 * title, and a "logout" panel ID passed to showPanel is handled as a logout rather than a panel
 * switch.
 */
package com.selnovik;

import com.drarara.ui.PlaceholderPanel;
import com.drarara.ui.WorkbenchFrame;
import com.drarara.ui.components.SplashScreen;
import com.drarara.network.client.ClientFrame;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientWindow extends WorkbenchFrame {

    private static Logger logger = LoggerFactory.getLogger(ClientWindow.class);
    private ServerConnectionPanel serverPanel;

    public ClientWindow(SplashScreen splash) {
        super(splash);
        setFocusable(true);
        // Registered at construction, before ServerConnectionPanel starts the timer on login.
        SessionTimer.setWorkbench(this);

    }

    @Override
    protected void createLoginPanel() {
        // The UI context given to the login panel is a PlaceholderPanel.
        serverPanel = new ServerConnectionPanel(this, new PlaceholderPanel());
    }

    @Override
    protected LoginPanel getLoginPanel() {
        return serverPanel;
    }

    /**
     * The licence, read from the server, is checked before the screens open.
     */
    @Override
    public void onLoginSuccess() {
        ((ClientFrame) SwingUtilities.getWindowAncestor(this)).runLicenseCheck();
        // Requires this panel to sit inside a ClientFrame window; the base login handling runs
        // only after runLicenseCheck returns.
        super.onLoginSuccess();
    }

    @Override
    public void logout() {
        // The connection is dropped before the base logout runs, and the timer is stopped after
        // it.
        ServerConnection.disconnect();
        super.logout();
        SessionTimer.stop();
        UiUtil.setFrameTitle("SelnoVik Client");
    }

    @Override
    public boolean showPanel(String panelId) {
        // "logout" is not a real panel; it is routed to logout() and reported as handled.
        if ("logout".equals(panelId)) {
            logout();
            return true;
        } else {
            return super.showPanel(panelId);
        }
    }
}
