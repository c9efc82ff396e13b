package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

/**
 * Interface for database connector.
 */
public interface DatabaseConnector {

	/* SQL state code */
	public final static String DB_CODE = "08006";

	/* Defines the user name and password */
	public final static String DB_USER = "llmax";

	/**
	 * Used together with DB_USER as the database login. As a compile-time constant of an interface
	 * it is copied into each class that reads it, so changing the value means rebuilding those
	 * classes.
	 */
	public final static String DB_PASSWORD = "dbpass";

	/**
	 * Get the connection for this thread.
	 */
    Connection getConnection();

	/**
	 * Get the connection for this thread.
	 */
    Connection getConnection(boolean forceCreate);

	/**
	 * Close the connection.
	 */
    void closeConnection();

	/**
	 * Starts the database and the signature and file stores.
	 */
    void start() throws DatabaseException;

	/**
	 * Deletes the database folder.
	 */
    void resetDatabase() throws DatabaseException;

	/**
	 * Backs up current database.
	 */
    void backup(File location) throws IOException;

	/**
	 * Restores a database file.
	 */
    boolean restore(File file) throws IOException;

    /**
     * Brings the database schema up to date.
     */
    void upgradeSchema();

    /**
     * Reads every entry of a backup file to check it.
     * @param backupFile File to check.
     * @return true; an unreadable file throws.
     */
    boolean isValidBackup(File backupFile);

	/**
	 * Returns true if the version file holds the current version.
	 */
    boolean isCurrentVersion();

	/**
	 * Returns true if the database folder holds any files; creates the folder if missing.
	 */
    boolean hasDatabaseFiles() throws DatabaseException;

	/**
	 * Check to determine if database version is locked and cannot be used.
	 */
    boolean isLocked();

	/**
	 * Returns true if specified key is a valid key for this database version.
	 */
    boolean isValidKey(String key);

	/**
	 * Set the version for the current database schema.
	 */
    void setVersion(String version);
    
    /**
     * Gets a version of the database schema.
     */
    String getVersion();

	/**
	 * Returns the number of connections leased from the pool.
	 */
	int getLeasedConnectionCount();

	/**
	 * Sets the numeric schema version, separate from the string handled by setVersion and
	 * getVersion.
	 */
	void setSchemaVersion(int version);

	/**
	 * Returns the pool's maximum connections per partition.
	 */
	int getMaxConnectionsPerPartition();

	/**
	 * Starts the database and brings its schema up to date.
	 */
    void startAndUpgradeSchema(ProgressListener settings) throws DataAccessException,
                                      DatabaseException;

	/**
	 * Verifies the database.
	 */
	boolean verify() throws DataAccessException;

    /**
     * Returns whether the database's version is supported.
     */
    boolean isVersionSupported();

	/**
	 * Compresses every table.
	 */
    void compressTables();
}
