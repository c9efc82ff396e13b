package com.selnovik;

import java.sql.Connection;

/**
 * Static facade over SettingDao. Every call uses one connection, releases it in finally, and makes
 * no transaction calls.
 */
public class SettingService {

	/**
	 * Both strings go to SettingDao unchanged, and its boolean result is returned as is.
	 */
	public static boolean checkCredentials(String password1, String password2) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.checkCredentials(connection, password1, password2);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * No beginTransaction or commitTransaction here, and a SQL failure is neither caught nor
	 * wrapped in this method.
	 */
	public static void storeValue(String password1, String password2) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			SettingDao.storeValue(connection, password1, password2);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static boolean exists(String attribute, String value) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.exists(connection, attribute, value);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getCurrent() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.getCurrent(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getDefault() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.getDefault(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String[] getAllKeys() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.getAllKeys(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static String getVersion() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return SettingDao.getVersion(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
