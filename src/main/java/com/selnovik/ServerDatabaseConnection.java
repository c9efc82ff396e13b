package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The shared schema and DAO code's view (DatabaseConnection) of the server's database,
 * DerbyDatabaseManager. The version marker is the text in the database's version file. The
 * server's pool is started once at start-up and stays open while the schema is created or
 * upgraded. The schema steps run in one transaction whose steps ask for connections of their
 * own, as on the desktop's single connection: between openConnection and closeConnection a
 * thread is given one pooled connection, which the steps' close calls leave open.
 */
public class ServerDatabaseConnection implements DatabaseConnection {

	private final DerbyDatabaseManager database = new DerbyDatabaseManager();
	private static ProgressListener callback;
	private static int schemaVersion;
	private static final ThreadLocal<Connection> heldConnection = new ThreadLocal<Connection>();

	@Override
	public Connection getConnection() {
		Connection held = heldConnection.get();
		if (held != null) {
			return new DelegatingConnection(held);
		}
		return database.getConnection();
	}

	@Override
	public Connection getConnectionWithMode(boolean autoCommit) {
		Connection connection = database.getConnection();
		try {
			connection.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw new DataAccessException("1712260301am", e.getMessage());
		}
		return connection;
	}

	/**
	 * Gives the thread's connection back to the pool, which stays open.
	 */
	@Override
	public void closeConnection() {
		Connection held = heldConnection.get();
		if (held == null) {
			return;
		}
		heldConnection.remove();
		try {
			held.close();
		} catch (SQLException e) {
			throw new DataAccessException("1712260301am", e.getMessage());
		}
	}

	/**
	 * The pool is already open (DerbyDatabaseManager.beginTransaction at start-up); the thread
	 * takes one of its connections for the schema steps.
	 */
	@Override
	public void openConnection() {
		if (heldConnection.get() == null) {
			heldConnection.set(database.getConnection());
		}
	}

	@Override
	public void resetConnection() {
	}

	/**
	 * Reads the backup file back to check it (the backup task's verification).
	 */
	@Override
	public boolean isValidBackup(File selectedFile) {
		return database.isValidBackup(selectedFile);
	}

	@Override
	public void backupTo(File selectedFile) {
		database.backup(selectedFile);
	}

	/**
	 * Replaces the database with the backup file's.
	 */
	@Override
	public boolean restoreBackup(File sourceFile) {
		try {
			database.closeConnection();
			return database.restore(sourceFile);
		} catch (IOException e) {
			throw new DataAccessException("1712260302am", e.getMessage());
		}
	}

	@Override
	public void checkpoint() {
		Connection connection = getConnection();
		try {
			CallableStatement statement = connection.prepareCall("CALL SYSCS_UTIL.SYSCS_CHECKPOINT_DATABASE()");
			try {
				statement.execute();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException("1712260303am", e.getMessage());
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The marker of the last schema step applied, e.g. "llmax_v1105p".
	 */
	@Override
	public String getVersion() {
		return database.getVersion();
	}

	/**
	 * Records the marker of a schema step.
	 */
	@Override
	public void setVersion(String marker) {
		database.setVersion(marker);
	}

	@Override
	public int getSchemaVersion() {
		return schemaVersion;
	}

	@Override
	public void setSchemaVersion(int version) {
		schemaVersion = version;
	}

	@Override
	public boolean isConnected() {
		Connection connection = null;
		try {
			connection = getConnection();
			return !connection.isClosed();
		} catch (Exception e) {
			return false;
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	@Override
	public void registerCallback(ProgressListener listener) {
		callback = listener;
	}

	@Override
	public boolean isReady() {
		return isConnected();
	}

	@Override
	public boolean hasTable(String tableName) {
		Connection connection = getConnection();
		try {
			ResultSet tables = connection.getMetaData().getTables(null, null, tableName.toUpperCase(), null);
			try {
				return tables.next();
			} finally {
				tables.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException("1712260304am", e.getMessage());
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	@Override
	public boolean isUpgrading() {
		return false;
	}

	@Override
	public boolean needsUpgrade() {
		return !DatabaseLocation.exists() || DatabaseManager.needsUpgrade();
	}

	@Override
	public void upgrade() {
		DatabaseManager.startDatabase(callback);
	}

	/**
	 * The server's database is embedded in the server program.
	 */
	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public int getPort() {
		return 0;
	}
}
