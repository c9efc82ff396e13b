/*
 * Passes license strings to LicenseDao and returns what it yields, keeping no state between calls.
 * No call here depends on another, so they may be made in any order.
 */
package com.selnovik;

import java.sql.Connection;

/**
 * Static facade over LicenseDao. Every call uses one connection, releases it in finally, and makes
 * no transaction calls.
 */
public class SettingService {

	/**
	 * Both strings go to LicenseDao unchanged, and its boolean result is returned as is.
	 */
	public static boolean checkCredentials(String password1, String password2) {
		// The call made is LicenseDao.insertLicense, and no transaction wraps it.
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.insertLicense(connection, password1, password2);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Whatever updateLicense yields is not passed back; this method returns nothing.
	 */
	public static void storeValue(String password1, String password2) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			LicenseDao.updateLicense(connection, password1, password2);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Returns the boolean from updateLicenseChecked, so the attribute and value go to an update
	 * call rather than a query.
	 */
	public static boolean exists(String attribute, String value) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.updateLicenseChecked(connection, attribute, value);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getCurrent() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.getLicenseCode(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getDefault() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.getLicenseName(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Gets the name and code together in one array from a single DAO call; LicenseDao sets the
	 * array's length and order.
	 */
	public static String[] getAllKeys() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.getLicenseNameAndCode(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getVersion() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LicenseDao.getDatabaseLicenseId(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
