/*
 * Static gateway over one injected DatabaseConnection. Connection lifecycle calls pass straight
 * through to it, while the other methods run SQL on a Connection, turn SQLException into
 * DataException, and handle statements, transactions and version checks. Version strings are
 * compared by skipping the prefix length, splitting an integer from an optional trailing letter,
 * and comparing the number first and then the letter. Transactions expect beginTransaction, then
 * commitTransaction or rollbackTransaction, then endTransaction, which also closes the connection.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionManager {

	/**
	 * Only the length of this prefix is used: parsing skips that many leading characters without
	 * checking what they are.
	 */
	private static final String versionPrefix = "llmax_v";
	private static Logger logger = LoggerFactory.getLogger(ConnectionManager.class);

	/**
	 * Resolved once when the class initializes and shared by every static method here and in
	 * subclasses; if the lookup throws, the class fails to initialize.
	 */
	protected static DatabaseConnection database = ServiceLocator.getInjector().getInstance(DatabaseConnection.class);

	/**
	 * closeConnection, resetConnection, openConnection, isUpgrading and isLocal hold the
	 * ConnectionManager class lock while delegating; getConnection, getVersion, isConnected and
	 * setVersion do not take it.
	 */
	public synchronized static void closeConnection() {
		database.closeConnection();
	}

	public synchronized static void resetConnection() {
		database.resetConnection();
	}

	public static Connection getConnection() {
		return database.getConnection();
	}

	public synchronized static void openConnection() {
		database.openConnection();
	}

	public synchronized static boolean isUpgrading() {
		return database.isUpgrading();
	}

	/**
	 * Is the version currently being used at least the specified version?
	 * 
	 * @param gameVersion
	 *            The version to check for.
	 * @return If the current version currently being used is at least the
	 *         version given.
	 */
	protected static boolean isVersionAtLeast(String gameVersion) {
		// Returns false for a non-local database before reading any version. The request
		// "1.7.2_RC1" first needs an exact match and otherwise becomes "llmax_v102c". gameNumber
		// and gameSuffix come from the stored version, and connNumber and connSuffix from the
		// requested one.
		String connectorVersion;
		try {
			if (!database.isLocal()) {
				return false;
			}

			connectorVersion = database.getVersion();
			if ("1.7.2_RC1".equals(gameVersion)) {

				if (gameVersion.equals(connectorVersion)) {
					return true;
				} else {
					gameVersion = "llmax_v102c";
				}
			}

			// Example: stored "llmax_v102d" against "llmax_v102c" gives 102 and 102, so "d" >= "c"
			// returns true. Stored "llmax_v101" gives 101 < 102 and returns false. An equal number
			// with no stored letter gives "", which sorts below any letter.
			int gameNumber = getVersionNumber(connectorVersion);
			String gameSuffix = getVersionSuffix(connectorVersion);
			int connNumber = getVersionNumber(gameVersion);
			String connSuffix = getVersionSuffix(gameVersion);
			if (gameNumber < connNumber) {
				return false;
			} else if (gameNumber > connNumber) {
				return true;
			} else {

				if (gameSuffix.compareTo(connSuffix) >= 0) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			// Any failure, such as text after the prefix that does not parse as an integer, is
			// logged and rethrown as DataException.
			logger.error(e.getMessage(), e);
			throw new DataException("Error determining SelnoVik database version");
		}
	}

	private static String getVersionSuffix(String gameVersionString) {
		// Keeps the last character only if it is alphabetic: "llmax_v102c" yields "c" and
		// "llmax_v102" yields "".
		String suffixString = gameVersionString.substring(gameVersionString.length() - 1);
		if (StringUtils.isAlpha(suffixString)) {
			return suffixString;
		} else {
			return "";
		}
	}

	private static int getVersionNumber(String gameVersionString) {

		// Example: "llmax_v102c" becomes "102c" after seven characters are skipped, the trailing
		// letter is dropped, and 102 is returned.
		String versionNumber = gameVersionString.substring(versionPrefix.length());
		if (StringUtils.isAlpha(versionNumber.substring(versionNumber.length() - 1))) {
			return Integer.parseInt(versionNumber.substring(0, versionNumber.length() - 1));
		} else {
			return Integer.parseInt(versionNumber);
		}
	}

	public static String getVersion() {
		return database.getVersion();
	}

	public static boolean isConnected() {
		return database.isConnected();
	}

	public static boolean isVersionNewerThan1105(String version) {

		// trim off the version prefix
		version = version.substring(versionPrefix.length());
		// VersionUtils does the normalization and the number/suffix split. The result is true only
		// when the number is above that of "11.05p", or equal with a suffix sorting strictly after
		// its suffix, so "11.05p" itself gives false.
		version = VersionUtils.normalize(version);

		double versionNumber = VersionUtils.getNumber(version);
		double comparisonNumber = VersionUtils.getNumber("11.05p");

		if (versionNumber != comparisonNumber) {
			return versionNumber > comparisonNumber;
		} else {
			String versionSuffix = VersionUtils.getSuffix(version);
			String comparisonSuffix = VersionUtils.getSuffix("11.05p");

			return versionSuffix.compareTo(comparisonSuffix) > 0;
		}
	}

	public static void executeUpdate(Connection connection, String query) {
		PreparedStatement ps = null;
		try {
			// The statement is closed in finally whether execute succeeds or fails; an
			// SQLException becomes an unchecked DataException carrying the driver message.
			ps = connection.prepareStatement(query);
			ps.execute();
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1126111227pm", e.getMessage());
		} finally {
			closeStatement(ps);
		}
	}

	public static void executeStatement(String statement) throws SQLException {
		// Runs on the shared connection and, unlike executeUpdate, lets SQLException reach the
		// caller.
		Connection conn = getConnection();
		PreparedStatement ps = conn.prepareStatement(statement);
		ps.execute();

		closeStatement(ps);
	}

	public static ResultSet query(String query) {
		Connection connection = getConnection();
		return queryOn(connection, query);
	}

	public static ResultSet queryOn(Connection connection, String query) {
		// With doClose false the Statement stays open, since closing it also closes the returned
		// ResultSet; the caller must close both.
		return executeQuery(connection, query, false);
	}

	public static ResultSet executeQuery(Connection connection, String query, boolean doClose) {
		ResultSet r = null;
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			r = stmt.executeQuery(query);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new DataException(ex.getMessage());
		} finally {
			if (doClose) {
				closeStatement(stmt);
			}
		}

		return r;
	}

	protected static int selectNextId(Connection connection, String tableName) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		try {
			// Table names can't be bound as parameters, so tableName is concatenated into the SQL.
			// Example: a MAX(id) of 7 gives 8; on an empty table MAX is NULL, getInt reads it as
			// 0, and the result is 1.
			String selectId = "SELECT MAX(id) FROM " + tableName;
			preparedStatement = connection.prepareStatement(selectId);
			rs = preparedStatement.executeQuery();
			if (rs.next()) {
				return rs.getInt(1) + 1;
			} else {
				throw new DataException("090420110227pm", "No id's exist in the database for table: " + tableName);
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(preparedStatement);
		}
	}

	/**
	 * Helpers of the schema classes: a marker is present when the stored version is at least it,
	 * and ids continue from the largest one in the table.
	 */
	protected static boolean hasVersion(String marker) {
		return isVersionAtLeast(marker);
	}

	protected static void executeSql(Connection connection, String sql) {
		executeUpdate(connection, sql);
	}

	protected static int nextId(Connection connection, String tableName) {
		return selectNextId(connection, tableName);
	}

	protected static int nextTableId(Connection connection, String tableName) {
		return selectNextId(connection, tableName);
	}

	protected static void closePreparedStatement(Statement statement) {
		closeStatement(statement);
	}

	public static void setVersion(String marker) {
		database.setVersion(marker);
	}

	public synchronized static boolean isLocal() {
		return database.isLocal();
	}

	public static boolean isStoredVersionSupported(String version) {

		Connection connection = null;
		try {
			connection = getConnection();
			Statement statement = connection.createStatement();
			// The result depends only on the id column of the first row read; the seven listed
			// strings return true and anything else false.
			ResultSet rs = statement.executeQuery("SELECT * FROM version");

			// If the table has no rows, reading the column after a false next() throws, and the
			// catch turns that into DataException.
			rs.next();
			version = rs.getString("id");
			statement.close();

			if ("1.00".equals(version)) {
				return true;
			} else if ("1.02".equals(version)) {
				return true;
			} else if ("1.08".equals(version)) {
				return true;
			} else if ("2.12".equals(version)) {
				return true;
			} else if ("3.11".equals(version)) {
				return true;
			} else if ("6.05".equals(version)) {
				return true;
			} else if ("11.05".equals(version)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			// The connection obtained from getConnection is closed on every path, including
			// failures.
			closeConnection(connection);
		}
	}

	/**
	 * Accepts null and only logs a failing close, so it can sit in finally blocks without
	 * replacing an earlier exception.
	 */
	public static void closeStatement(Statement ps) {
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
	}

	public static void beginTransaction(Connection connection) throws SQLException {
		// With auto-commit off, statements on this connection stay uncommitted until
		// commitTransaction or rollbackTransaction.
		connection.setAutoCommit(false);
	}

	public static void commitTransaction(Connection connection) throws SQLException {
		connection.commit();
	}

	public static void rollbackTransaction(Connection connection) {
		// Null is ignored so a catch block can roll back even when no connection was obtained.
		if (connection == null) {
			return;
		}
		try {
			connection.rollback();
		} catch (SQLException sqlEx) {
			logger.error(sqlEx.getMessage(), sqlEx);
			throw new DataException("1211111203pm", "Error rolling back database connection" + sqlEx.getMessage());
		}
	}

	public static void endTransaction(Connection connection) throws DataException {
		if (connection == null) {
			return;
		}
		try {
			// Auto-commit is restored before the close in finally, and the connection is closed
			// even when restoring fails.
			connection.setAutoCommit(true);
		} catch (SQLException e) {
			throw new DataException("1211111206pm", "Error resetting connection: " + e.getMessage());
		} finally {
			closeConnection(connection);
		}
	}

	public static void closeConnection(Connection connection) {
		// Unlike closeStatement, a failing close is not swallowed: it is logged and rethrown as
		// DataException.
		if (connection == null) {
			return;
		}
		try {
			connection.close();
			logger.debug("close database connection");
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1125110346pm", "Error closing database connection" + e.getMessage());
		}
	}

	protected synchronized static int countRows(Connection connection, String table) {
		int rows = 0;

		ResultSet rs = null;
		Statement st = null;
		try {
			st = connection.createStatement();
			// count(*) without GROUP BY yields exactly one row, so the single next() reaches it;
			// the result set and statement are closed together in finally.
			rs = st.executeQuery("SELECT count(*) FROM " + table);
			rs.next();
			rows = rs.getInt(1);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			AbstractDao.closeResultAndStatement(rs, st);
		}
		return rows;
	}
}
