package com.selnovik;

/**
 * The edition of the program; the full edition has every preference page.
 */
public class AppEdition {
	public static boolean fullEdition = AppSettings2.fullVersion;
}
