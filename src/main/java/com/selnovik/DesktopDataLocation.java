/*
 * AppInfo with fixed values: a relative data path as the name, "desktop" as the description and
 * level 0.
 */
package com.selnovik;

import java.io.File;

public class DesktopDataLocation implements AppInfo {

	private static final String DESKTOP_NAME = "desktop";
	/**
	 * Joined with the platform separator, giving RentDesk/desktop on Unix-like systems and
	 * RentDesk\desktop on Windows.
	 */
	private static final String DATA_PATH = "RentDesk" + File.separator + DESKTOP_NAME;

	@Override
	public String getName() {
		return DATA_PATH;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public String getDescription() {
		return DESKTOP_NAME;
	}
}
