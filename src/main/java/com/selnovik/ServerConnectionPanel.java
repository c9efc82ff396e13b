/*
 * Login panel that connects to the server before the normal user login. login checks the address,
 * reconnects ServerConnection to it and runs the base login. It then starts the session timer,
 * sets the title, saves the address to a file in the data directory and reloads CurrentIdHolder.
 * Each failure type has its own error dialog, and any failure while reloading CurrentIdHolder ends
 * the application.
 */
package com.selnovik;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;
import com.drarara.ui.UiContext;
import com.drarara.ui.UiOwner;

public class ServerConnectionPanel extends LoginPanel {

    private static Logger logger = LoggerFactory.getLogger(ServerConnectionPanel.class);
    /**
     * Holds the address used by the last successful login; loadServerAddress prefills the field
     * from it.
     */
    private static final String SERVER_IP_FILE = (AppSettings.getDataDirectory() + File.separator + "serverIP.dat");

    public ServerConnectionPanel(UiOwner owner, UiContext ui) {
        super(owner, ui);
        this.setFocusable(true);
    }

    @Override
    protected boolean authenticate(User user) {
        // Users whose type is 5 are refused; every other type passes.
        return user.getType() != 5;
    }

    private boolean hasServerAddress() {
        return !StringUtils.isEmpty(getServerAddress());
    }

    private synchronized String readServerAddress() {
        try {
            File f = new File(SERVER_IP_FILE);
            if (!f.exists()) {
                return "127.0.0.1";
            }
            return FileUtil.readText(f);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            return "127.0.0.1";
        }
    }

    @Override
    protected void loadServerAddress() {
        getServerAddressField().setText(readServerAddress());
    }

    @Override
    protected boolean login() {
        // An empty address stops here, with no connection attempt.
        if (!hasServerAddress()) {
            MessageDialogs.showError("Server Address is not valid",
                    "Invalid server address");
            return false;
        }

        UiUtil.clearBusy();
        boolean loggedIn = false;
        try {
            // Any earlier connection is closed before host changes and a new connection is made.
            ServerConnection.disconnect();
            ServerConnection.host = getServerAddress();
            ServerConnection.connect(getOwner());
            // A refused user login returns false here, without starting the session timer.
            if (!super.login()) {
                return false;
            }
            // The session timeout comes from the user's setting and defaults to thirty minutes, in
            // milliseconds.
            SessionTimer.start(UserSession.getUserIntSetting("session.timeout.preference", TimeoutPeriod.THIRTY_MINUTES.getMillis()));
            UiUtil.setFrameTitle("SelnoVik Client - " + getUsername());
            // Set before the address is written, so an IOException from saving it still counts as
            // a successful login below.
            loggedIn = true;
            File f = new File(SERVER_IP_FILE);
            FileUtil.writeText(ServerConnection.host, f);
            determineIpAddress();
            return true;
        } catch (ConnectionException ex) {
            logger.debug("Could not connect to server", ex);
            MessageDialogs.showError("<html><b><font color=\"red\">Could not connect to the server.</font></b><br>Please check the following:"
                    + "<ul><li>Your server is running.</li><li>Your internet is working.</li>"
                    + "<li>You have the correct address for the server.</li>"
                    + "<li>You have the correct port for the server.</li>"
                    + "<li>The server is reachable from your computer.</li>"
                    + "<li>The client is the same version number as the server.</li>"
                    + "<li>The firewalls and/or routers are properly configured.</li></html>",
                    "Server disconnected");
            return false;

        } catch (VersionMismatchException ex) {
            logger.debug("Client is not the same version as the server", ex);
            MessageDialogs.showError("Error - The client version is not the same as the server version.",
                    "Version is not correct");
            ServerConnection.disconnect();
            getOwner().logout();
            return false;
        } catch (ConfigurationException ex) {
            logger.debug("Could not connect to server", ex);
            MessageDialogs.showError("Error login into the server - login timed out.", "Error Login into Server");
            return false;
        } catch (WarningException ex) {
            logger.debug("Could not connect to server", ex);
            MessageDialogs.showError("Error login into the server : System is temporarily down for maintenance", "Error Login into Server");
            return false;
        } catch (DataException ex) {
            logger.error("Could not connect to server", ex);
            MessageDialogs.showError("Error login into the server : "
                    + ex.getMessage(), "Error Login into Server");
            return false;
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            // If the failure came after a successful login, such as while saving the address, the
            // login stands and CurrentIdHolder is still reloaded.
            if (loggedIn) {
                determineIpAddress();
                return true;
            }
            return false;
        } finally {
            // Restores the cursor on every path, success or failure.
            UiUtil.restoreCursorIfIdle();
        }
    }

    @Override
    public void onLoginFailed() {
        ServerConnection.disconnect();
    }

    protected void determineIpAddress() {
        try {
            // Any of the three failures shows a message and ends the process with exit status 0.
            CurrentIdHolder.reload();
        } catch (DataException ex) {
            MessageDialogs.showError("There was an error initialializing the cache.\n", "Database cache error");
            logger.error(ex.getMessage(), ex);
            ErrorReporter.reportThrowable(ex, true);
            System.exit(0);
        } catch (WarningException ex) {
            MessageDialogs.showError("The database is currently unavailable for maintenance reasons.\n\n"
                    + "Please wait and try restarting the software again in a few moments...", "Database Maintenance");
            System.exit(0);
        } catch (ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            MessageDialogs.showServerTimeout();
            System.exit(0);
        }
    }
}
