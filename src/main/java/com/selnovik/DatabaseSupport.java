package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connections and transactions of the desktop database, over ConnectionManager.
 */
public class DatabaseSupport {

	public static Connection getConnection() {
		return ConnectionManager.getConnection();
	}

	/**
	 * Starts the transaction that the upgrade runs in.
	 */
	public static void beginTransaction(Connection conn) throws SQLException {
		ConnectionManager.beginTransaction(conn);
	}

	/**
	 * Commits the upgrade's transaction.
	 */
	public static void commitTransaction(Connection conn) throws SQLException, NotifyException {
		ConnectionManager.commitTransaction(conn);
	}

	public static void rollback(Connection conn) {
		ConnectionManager.rollbackTransaction(conn);
	}

	public static void close(Connection conn) {
		ConnectionManager.endTransaction(conn);
	}

	/**
	 * Reads the version the database itself records.
	 */
	public static boolean isStoredVersionSupported(String version) {
		return ConnectionManager.isStoredVersionSupported(version);
	}

	/**
	 * A version marker is valid when it is not newer than this program.
	 */
	public static boolean isValidVersion(String version) {
		return !ConnectionManager.isVersionNewerThan1105(version);
	}
}
