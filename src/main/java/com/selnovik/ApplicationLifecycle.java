package com.selnovik;

/**
 * Ends the desktop program.
 */
public class ApplicationLifecycle {

	/**
	 * Closes the database connection and exits with status 0.
	 */
	public static void terminate() {
		SettingsAccess.logoutAndExit();
	}
}
