package com.selnovik;

/**
 * The licence that a new database stores: the trial, which starts on the day the database is
 * created.
 */
public class LicenseKeys {

	public static String getLicenseKey() {
		return LicenseEditionManager.getTrialType();
	}

	public static String createToken() {
		return LicenseEditionManager.buildTrialKey();
	}
}
