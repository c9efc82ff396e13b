package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

/**
 * Database access: connections, backup and restore, schema version and upgrade, and table checks.
 */
public interface DatabaseConnection {

	final String CONNECTION_CODE = "08006";
	final String DB_USER = "llmax";
	final String DB_PASSWORD = "<db-password>";

	public abstract Connection getConnection();

	/**
	 * autoCommit is the JDBC auto-commit mode for the returned connection.
	 */
	public abstract Connection getConnectionWithMode(boolean autoCommit);

	public abstract void closeConnection();

	/**
	 * Reads a backup file back to check it; the backup tasks call it right after backupTo.
	 */
	public abstract boolean isValidBackup(File selectedFile);

	public abstract void backupTo(File selectedFile) throws IOException;

	public abstract void openConnection();

	public abstract void checkpoint();

	public abstract String getVersion();
	
	/**
	 * getSchemaVersion and setSchemaVersion hold an int version, which is separate from the string
	 * returned by getVersion.
	 */
	public abstract int getSchemaVersion();

	public abstract void setSchemaVersion(int version);

	public abstract boolean isConnected();

	void registerCallback(ProgressListener listener);

	public abstract boolean isReady();

	public abstract boolean hasTable(String tableName);

	public abstract void setVersion(String marker);

	public abstract boolean isUpgrading();

	public abstract boolean needsUpgrade();

	public abstract void upgrade();

	public abstract boolean isLocal();

	public abstract int getPort();
	
	/**
	 * Restores the database from a backup file; the result reports whether it was restored.
	 */
	public abstract boolean restoreBackup(File sourceFile);

	public abstract void resetConnection();

}
