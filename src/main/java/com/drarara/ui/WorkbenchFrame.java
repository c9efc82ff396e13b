package com.drarara.ui;

import com.selnovik.LoginPanel;
import com.drarara.ui.components.SplashScreen;

/**
 * The client's main window: the main panel of the desktop, whose login screen the subclass makes
 * (the one that connects to the server first).
 */
@SuppressWarnings("serial")
public abstract class WorkbenchFrame extends MainPanel {

	public WorkbenchFrame(SplashScreen splashScreen) {
		super(splashScreen);
	}

	protected abstract void createLoginPanel();

	protected abstract LoginPanel getLoginPanel();

	/**
	 * Called from the MainWindow constructor, before the subclass fields are initialized; the
	 * subclass field that holds the panel must keep no initializer.
	 */
	@Override
	protected LoginPanel createLoginScreen() {
		if (getLoginPanel() == null) {
			createLoginPanel();
		}
		return getLoginPanel();
	}

	/**
	 * Closing the workbench (idle timeout, lost server, exit) also ends the session: the login
	 * screen comes back.
	 */
	@Override
	public void close() {
		super.close();
		logout();
	}

	public boolean showPanel(String panelId) {
		return openWorkarea(panelId);
	}
}
