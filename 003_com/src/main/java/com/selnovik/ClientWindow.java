package com.selnovik;

import com.drarara.ui.PlaceholderPanel;
import com.drarara.ui.WorkbenchFrame;
import com.drarara.ui.components.SplashScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientWindow extends WorkbenchFrame {

    private static Logger logger = LoggerFactory.getLogger(ClientWindow.class);
    private ServerConnectionPanel serverPanel;

    public ClientWindow(SplashScreen splash) {
        super(splash);
        setFocusable(true);
        SessionTimer.setWorkbench(this);

    }

    @Override
    protected void createLoginPanel() {
        serverPanel = new ServerConnectionPanel(this, new PlaceholderPanel());
    }

    @Override
    protected LoginPanel getLoginPanel() {
        return serverPanel;
    }

    @Override
    public void logout() {
        ServerConnection.disconnect();
        super.logout();
        SessionTimer.stop();
        UiUtil.setFrameTitle("SelnoVik Client");
    }

    @Override
    public boolean showPanel(String panelId) {
        if ("logout".equals(panelId)) {
            logout();
            return true;
        } else {
            return super.showPanel(panelId);
        }
    }
}
