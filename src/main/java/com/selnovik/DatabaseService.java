package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

/**
 * The desktop program's embedded database: start and stop, schema version and upgrades, backup
 * and restore.
 */
public interface DatabaseService {

	void start();

	void shutdown();

	/**
	 * Closes the database when the program ends.
	 */
	void close();

	/**
	 * True when another program holds the database.
	 */
	boolean isAlreadyRunning() throws CodedException;

	Connection getConnection();

	Connection openConnection(boolean create);

	boolean databaseExists() throws ApplicationException;

	boolean checkDatabaseState();

	void resetDatabase() throws ApplicationException;

	void writeBackup(File file);

	void backup(File file) throws IOException, ServerException, ApplicationException, ServiceException;

	void verifyBackup(File file) throws IOException, ApplicationException, ServiceException;

	boolean isValidBackup(File file);

	boolean restoreFromBackup(File file) throws IOException;

	void runUpgrades();

	void applyChanges(StatusCallback callback) throws CodedException;

	boolean isVersionSupported();

	boolean isUpgradeRequired();

	boolean isUnsupportedVersion();

	boolean isValidVersion(String version);

	void writeVersion(String version);

	String readVersion();

	void setProgress(int percentdone);

	int getFormatVersion();

	int getCompatibilityLevel();

	void cleanUp();
}
