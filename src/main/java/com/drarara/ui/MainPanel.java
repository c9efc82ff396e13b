package com.drarara.ui;

import com.selnovik.LoginPanel;
import com.drarara.core.data.User;
import com.drarara.ui.components.SplashScreen;

/**
 * The desktop program's main window: the login screen first, then the side menu and workareas of
 * LandlordWindow for the user who logged in.
 */
@SuppressWarnings("serial")
public class MainPanel extends LandlordWindow implements MainComponent, UiOwner {

	/**
	 * No initializer: the MainWindow constructor creates it through createLoginScreen.
	 */
	private LoginPanel loginPanel;

	public MainPanel(SplashScreen splashScreen) {
		super(splashScreen);
	}

	@Override
	protected void initialize() {
		getSplashScreen().setProgress(60, "Loading Main Window");
	}

	@Override
	protected LoginPanel createLoginScreen() {
		if (loginPanel == null) {
			loginPanel = new LoginPanel(this, null) {
				@Override
				protected boolean authenticate(User user) {
					return true;
				}
			};
		}
		return loginPanel;
	}

	@Override
	public void onLoginSuccess() {
		showMainView();
	}

	public void display() {
		setVisible(true);
	}

	public void close() {
		saveState();
	}

	@Override
	public void saveState() {
		confirmCurrentLeave();
	}
}
