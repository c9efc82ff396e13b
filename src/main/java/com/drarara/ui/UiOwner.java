package com.drarara.ui;

/**
 * The window that shows the login screen and hears of a successful login.
 */
public interface UiOwner {
	void onLoginSuccess();

	void logout();

	void close();
}
