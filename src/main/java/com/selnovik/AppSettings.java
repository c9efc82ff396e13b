package com.selnovik;

import java.io.File;

/**
 * Settings that follow from the platform and the kind of installation.
 */
public class AppSettings {

	/**
	 * Whether a new database asks for a password at login.
	 */
	public static boolean desktopAuthRequired = false;

	public static boolean isMac() {
		return Platform.isMac();
	}

	public static boolean is64Bit() {
		return Platform.is64Bit();
	}

	/**
	 * The Mac look needs more room in dialogs.
	 */
	public static boolean isLargeLayout() {
		return Platform.isMac();
	}

	public static boolean isCompact() {
		return Platform.isMac();
	}

	public static boolean needsTallerDialogs() {
		return Platform.isMac();
	}

	public static boolean isFontListRestricted() {
		return Platform.isMac();
	}

	/**
	 * Panels draw their own backgrounds except on the Mac, whose look draws them.
	 */
	public static boolean useTabBackground() {
		return !Platform.isMac();
	}

	public static boolean isTabBackgroundEnabled() {
		return useTabBackground();
	}

	public static boolean useCustomBackground() {
		return useTabBackground();
	}

	public static boolean useCustomColors() {
		return useTabBackground();
	}

	/**
	 * The data is on this machine (desktop), not on a server.
	 */
	public static boolean isLocalInstall() {
		return !AppSettings2.networked;
	}

	public static boolean isNetworkInstall() {
		return AppSettings2.networked;
	}

	public static boolean isTooltipsDisabledByDefault() {
		return isLocalInstall();
	}

	public static boolean isImportExportEnabled() {
		return AppSettings2.fullVersion;
	}

	/**
	 * Outlook exists only on Windows.
	 */
	public static boolean isOutlookEnabled() {
		return Platform.isWindows();
	}

	public static String getDataDirectory() {
		return Platform.getAppDataDir();
	}

	public static String getDataFolder() {
		return getDataDirectory();
	}

	public static boolean useAlternateHome() {
		return Platform.getInstallDir() != null;
	}

	public static String getAlternateHome() {
		return Platform.getInstallDir();
	}

	public static boolean isFolderSetupNeeded() {
		return !new File(getDataDirectory()).exists();
	}

	/**
	 * Makes sure the data folder exists.
	 */
	public static void load() {
		new File(getDataDirectory()).mkdirs();
	}
}
