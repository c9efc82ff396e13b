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
	 * Begins a transaction.
	 */
    void beginTransaction() throws DatabaseException;

	/**
	 * Commits transaction.
	 */
    void commitTransaction() throws DatabaseException;

	/**
	 * Backs up current database.
	 */
    void backup(File location) throws IOException;

	/**
	 * Restores a database file.
	 */
    boolean restore(File file) throws IOException;

    /**
     * Disconnects database.
     */
    void disconnect();

    /**
     * Imports database from a file.
     * @param backupFile File to import.
     * @return Whether import was successful.
     */
    boolean importFrom(File backupFile);

	/**
	 * Returns true if database is already opened.
	 */
    boolean isOpen();

	/**
	 * Check to determine if database version requires an upgrade.
	 */
    boolean needsUpgrade() throws DatabaseException;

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
	 * Returns the version number of the current database schema.
	 */
	int getSchemaVersion();

	/**
	 * Counterpart of getSchemaVersion; this is the numeric schema version, separate from the
	 * string handled by setVersion and getVersion.
	 */
	void setSchemaVersion(int version);

	/**
	 * Return the port number.
	 */
	int getPortNumber();

	/**
	 * Saves settings for the given period.
	 */
    void saveSettings(ProgressListener settings) throws DataAccessException,
                                      DatabaseException;

	/**
	 * Verifies the database.
	 */
	boolean verify() throws DataAccessException;

    /**
     * Queries the database to see if it has records in it.
     * 
     * @return true if there are records in the database. false if not.
     */
    boolean hasRecords();

	/**
	 * Reset database connection.
	 */
    void reset();
}
