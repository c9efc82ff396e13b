package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The shared schema and DAO code's view (DatabaseConnection) of the desktop's embedded database,
 * EmbeddedDatabaseManager. The version marker is the text in the database's version file.
 */
public class EmbeddedDatabaseConnection implements DatabaseConnection {

	private final EmbeddedDatabaseManager database = new EmbeddedDatabaseManager();
	private static ProgressListener callback;
	private static int schemaVersion;

	@Override
	public Connection getConnection() {
		return database.getConnection();
	}

	@Override
	public Connection getConnectionWithMode(boolean autoCommit) {
		Connection connection = database.getConnection();
		try {
			connection.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw new AppRuntimeException("1712260301am", e.getMessage());
		}
		return connection;
	}

	/**
	 * Stops the database; the next getConnection starts it again.
	 */
	@Override
	public void closeConnection() {
		database.shutdown();
	}

	@Override
	public void openConnection() {
		database.getConnection();
	}

	@Override
	public void resetConnection() {
		database.shutdown();
		database.getConnection();
	}

	/**
	 * Checks the backup file (the backup tasks' verification step).
	 */
	@Override
	public boolean isValidBackup(File selectedFile) {
		return database.isValidBackup(selectedFile);
	}

	/**
	 * Writes the database folder into the backup file; the callers have closed the database first.
	 */
	@Override
	public void backupTo(File selectedFile) {
		database.writeBackup(selectedFile);
	}

	/**
	 * Replaces the database with the backup file's (the restore task's restoring step, after it
	 * closed the database).
	 */
	@Override
	public boolean restoreBackup(File sourceFile) {
		try {
			return database.restoreFromBackup(sourceFile);
		} catch (IOException e) {
			throw new AppRuntimeException("1712260302am", e.getMessage());
		}
	}

	@Override
	public void checkpoint() {
		try (CallableStatement statement = getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_CHECKPOINT_DATABASE()")) {
			statement.execute();
		} catch (SQLException e) {
			throw new AppRuntimeException("1712260303am", e.getMessage());
		}
	}

	/**
	 * The marker of the last schema step applied, e.g. "llmax_v1105p".
	 */
	@Override
	public String getVersion() {
		return database.readVersion();
	}

	/**
	 * Records the marker of a schema step.
	 */
	@Override
	public void setVersion(String marker) {
		database.writeVersion(marker);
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
		try {
			return !getConnection().isClosed();
		} catch (SQLException e) {
			return false;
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
		try (ResultSet tables = getConnection().getMetaData().getTables(null, null, tableName.toUpperCase(), null)) {
			return tables.next();
		} catch (SQLException e) {
			throw new AppRuntimeException("1712260304am", e.getMessage());
		}
	}

	@Override
	public boolean isUpgrading() {
		return false;
	}

	@Override
	public boolean needsUpgrade() {
		return DatabaseSchema.isUpgradeRequired();
	}

	@Override
	public void upgrade() {
		try {
			DatabaseManager.startDatabase(callback);
		} catch (DataException e) {
			throw new AppRuntimeException(e.getMessage());
		}
	}

	/**
	 * The desktop's database is embedded in this program.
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
