package com.selnovik;

/**
 * Edition and behaviour switches of the running program, with the values of the desktop edition.
 */
public class AppSettings2 {
	public static boolean desktopEdition = true;
	public static boolean networked = false;
	public static boolean showServerStatus = false;
	public static boolean showServerAddress = false;
	/**
	 * Set when the menu offers About instead of Logout.
	 */
	public static boolean enabled = false;
	public static boolean fullVersion = true;
	public static boolean fullAccess = true;
	public static boolean adminAccess = true;
	public static boolean managerAccess = true;
	public static boolean unrestricted = true;
	public static boolean noticesEnabled = true;
	public static boolean scheduledEntryProcessingEnabled = true;
	public static boolean autoGenerateWorkorders = true;
	public static boolean backgroundProcessing = true;
	public static boolean autoReportErrors = false;
	public static boolean ignoreStaleUpdates = false;
	public static boolean ignoreUpdateConflicts = false;
	public static boolean allowStaleUpdates = false;

	public static String getSplashImageName() {
		return "splash.jpg";
	}
}
