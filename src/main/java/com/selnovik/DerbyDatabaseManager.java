/*
 * Runs an embedded, encrypted Derby database behind a BoneCP connection pool, and handles its
 * files: start-up and shutdown, schema upgrade, the version marker, backup, restore and reset. The
 * pool and the available flag are static, so every instance shares them. startDatabase builds the
 * pool and sets the flag, closeConnection clears the flag before shutting down the pool and Derby,
 * and getConnection refuses leases while the flag is false. The schema version is kept as text in
 * a file named databasePath plus ".version", which setVersion writes and getVersion and
 * isCurrentVersion read. Restore first checks the version stored inside the zip backup, then
 * deletes the current database and extracts the archive in its place.
 */
package com.selnovik;

import com.jolbox.bonecp.BoneCP;
import com.jolbox.bonecp.BoneCPConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLNonTransientConnectionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DerbyDatabaseManager implements DatabaseConnector {
	
	private static final String ALREADY_BOOTED_MESSAGE = "Another instance of Derby may have already booted the database";

	private static Logger LOG = LoggerFactory.getLogger(DerbyDatabaseManager.class);
	/**
	 * Null after closeConnection until startDatabase runs again, so pool accessors such as
	 * getLeasedConnectionCount and getMaxConnectionsPerPartition fail in between.
	 */
	private static BoneCP connectionPool;
	/**
	 * Starts true. It is false from the start of closeConnection until startDatabase has built a
	 * new pool.
	 */
	private static boolean available = true;
	
	@Override
	public synchronized void closeConnection() {
		try {
			// Cleared first, so that no new connection is leased while the pool and the database
			// go down. It stays false after this method, even when shutdown fails.
			available = false;
			
			connectionPool.shutdown();
			connectionPool = null;
			
			System.gc();
			
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
			
			// shutdown=true asks embedded Derby to shut this database down. Derby reports a
			// successful shutdown by throwing an SQLException, which is handled below.
			String url = "jdbc:derby:" + DatabaseFiles.databasePath + ";bootPassword=CHANGE_ME_BOOT_PASSWORD;user=" + 
				"llmax" + ";password=" + "CHANGE_ME_DB_PASSWORD" + ";shutdown=true";
			
			DriverManager.getConnection(url, "llmax", "CHANGE_ME_DB_PASSWORD");
			
			System.gc();
			
		} catch (SQLNonTransientConnectionException e) {
			// SQLState 08006 is Derby's signal that a single database has shut down. Any other
			// state for this exception type is treated as a failure.
			if ("08006".equals(e.getSQLState())) {
				// Success
				return;
			}
			
			LOG.error(e.getMessage(), e);
			throw new DatabaseException("1211120345am", e.getMessage());
			
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new DatabaseException("1203061048pm", e.getMessage());
			
		} finally {
			// Runs after success and after every failure path, including the early return for
			// 08006.
			SignatureStore.release();
		}			  
	}
	
	@Override
	public int getLeasedConnectionCount() {
		return connectionPool.getTotalLeased();
	}

	/**
	 * Loads the embedded driver and builds the shared pool. create=true makes the database if none
	 * exists, and dataEncryption with bootPassword keeps it encrypted on disk. A boot clash with
	 * another Derby instance becomes AlreadyRunningException; any other failure is logged and
	 * becomes DatabaseException. available is left unchanged in both failure cases.
	 */
	public static void startDatabase() {
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
			
			BoneCPConfig config = new BoneCPConfig();
			config.setJdbcUrl("jdbc:derby:" + DatabaseFiles.databasePath + ";create=true;upgrade=true;dataEncryption=true;bootPassword=CHANGE_ME_BOOT_PASSWORD;user=" + 
				"llmax" + ";password=" + "CHANGE_ME_DB_PASSWORD");
			
			config.setUsername("llmax"); 
			config.setPassword("CHANGE_ME_DB_PASSWORD");
			// Four partitions of up to eight connections each allow at most 32 pooled connections.
			config.setMaxConnectionsPerPartition(8);
			config.setPartitionCount(4);
			config.setDisableConnectionTracking(false);
			config.setMaxConnectionAgeInSeconds(0L); 
			
			connectionPool = new BoneCP(config); 
			
			available = true;
			
		} catch (Exception e) {
			if (isAlreadyBootedError(e)) {
				throw new AlreadyRunningException("2511121147pm", "Another instance is already running");
				
			} else {
				LOG.error(e.getMessage(), e);
				throw new DatabaseException("1006120350pm", "Error creating database connection pool: " + e.getMessage());
			}
		} 
	}
	
	/**
	 * Looks exactly three causes deep for the boot clash, which must be an SQLException whose
	 * message starts with ALREADY_BOOTED_MESSAGE. A shorter cause chain or a null message throws
	 * inside the try, and the method returns false.
	 */
	private static boolean isAlreadyBootedError(Exception e) {
		try {
			Throwable ex = e.getCause()
					.getCause()
					.getCause();
			
			if (ex == null || !(ex instanceof SQLException)) {
				return false;
			}
				
			return ex.getMessage().startsWith(ALREADY_BOOTED_MESSAGE);
			
		} catch (Exception ex) {
			return false;
		}
	}

	@Override
	public synchronized void start() throws DatabaseException {
		// The pool is built before SignatureStore and FileStore are set up. If startDatabase
		// throws, neither of them is initialised.
		DerbyDatabaseManager.startDatabase();
		
		SignatureStore.initialize();
		FileStore.init();
	}

	@Override
	public void backup(File outputFile) {
		File work = new File(DatabaseFiles.databaseFolder);
		String name = outputFile.getAbsolutePath();
		
		if (!name.endsWith(".ran")) {
			String fixName = name + ".ran";
			name = fixName;
		}
		
		DatabaseFiles.copyFile(outputFile, work);
	}

	@Override
	public void resetDatabase() throws DatabaseException {
		try {
			DatabaseFiles.deleteRecursively(new File(DatabaseFiles.databaseFolder));

		} catch (Exception e) {
			// Any failure while deleting the database folder becomes a DatabaseException with a
			// fixed message.
			throw new DatabaseException("1106141015pm", "Error resetting database");
		}
	}

	@Override
	public boolean restore(File work) throws IOException {
		// checkBackupVersion either returns false, in which case the restore goes on, or throws
		// BackupRestoreException for an unreadable archive or an out-of-range backup version.
		if (checkBackupVersion(work)) {
			return false;
		}
				
		File version = new File(DatabaseFiles.databasePath + ".version");
		// isCurrentVersion returns false while this marker file is absent.
		if (version.exists()) version.delete();
		
		File dbroot = new File(DatabaseFiles.databaseFolder);
		// The current database and temp folders are deleted before extraction begins. An
		// IOException during extraction therefore leaves the database folder holding only the
		// entries written so far.
		DatabaseFiles.deleteRecursively(dbroot);
		DatabaseFiles.deleteRecursively(new File(DatabaseFiles.tempFolder));
		
		DatabaseFiles.createFolder(dbroot);
				

		InputStream is = new BufferedInputStream(new FileInputStream(work));

		ZipInputStream zin = new ZipInputStream(is);
		ZipEntry entry = null;
		try {
		 
		while((entry = zin.getNextEntry()) != null) {			
			String path = entry.getName();
			// Entry names are appended under the database folder. On Windows, backslashes in them
			// are turned into '/' first.
			if (OperatingSystem.isWindows()) path = path.replace('\\', '/');
			
			DatabaseFiles.extractEntry(zin, DatabaseFiles.databaseFolder + File.separator + path);
		}
		} finally {
			zin.close();
		}
		
		zin.close();
		is.close();
		
		return true;
	}
	
	@Override
	public void upgradeSchema() {
		Connection connection = null;
		
		// The whole schema upgrade runs on one connection between beginSchemaUpgrade and
		// commitSchemaUpgrade. An SQLException rolls it back and becomes DataAccessException. A
		// MaintenanceException is logged and becomes LicenseKeyException, whose message carries
		// the error id for the user.
		try {
			connection = DatabaseConnections.openConnection();
			DatabaseConnections.beginSchemaUpgrade(connection);

			SchemaManager.upgradeSchema(connection);

			DatabaseConnections.commitSchemaUpgrade(connection);				

		} catch (SQLException e) {
			DatabaseConnections.rollback(connection);
			throw new DataAccessException("12112011pm",e.getMessage());
			
		} catch (MaintenanceException me) {
			LOG.error(me.getMessage(), me);
			throw new LicenseKeyException("1808120235pm", "Please contact Landlord Support with error id: 1808120235pm");
			
		} finally {
			// Reached on every path, including when openConnection failed and connection is still
			// null.
			DatabaseConnections.releaseConnection(connection);		
		}
	}

	@Override
	public boolean isValidBackup(File work) {
		// This method never returns false. It returns true once every entry could be opened and
		// its first byte read. Any failure, such as a missing file or a corrupt zip, becomes
		// InvalidBackupException.
		try {
			String inputfile = work.getAbsolutePath();
	
			InputStream is = new BufferedInputStream(new FileInputStream(inputfile));
			ZipInputStream zin = new ZipInputStream(is);
			ZipEntry entry = null;
			try {

			// Reading every entry checks that the archive can be read
			while((entry = zin.getNextEntry()) != null) {				
				zin.read();
			}
			} finally {
				zin.close();
			}
			
			zin.close();
			is.close();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new InvalidBackupException("3103071242pm", e);			
		}
		
		return true;
	}
	
	@Override
	public boolean hasDatabaseFiles() throws DatabaseException {
		File work = new File(DatabaseFiles.databaseFolder);

		if (work.isFile()) {
			throw new DatabaseException("Database folder is a file when it should be a folder"); 
		}
		
		// A missing database folder is created before its contents are listed.
		if (!work.exists()) {
			DatabaseFiles.createFolder(work);
		}

		// True when the folder holds at least one file or subfolder.
		return work.listFiles().length > 0 ? true : false;
	}

	@Override
	public void setSchemaVersion(int version) {
	}
	
	@Override
	public void startAndUpgradeSchema(ProgressListener settings) throws DataAccessException, DatabaseException {
		SchemaManager.restartDatabase(settings);
	}
	
	@Override
	public boolean isCurrentVersion() {
		// A missing marker file means "not current" rather than an error. A failure to read or
		// compare the version is logged and becomes VersionReadException.
		try {
			File meta = new File(DatabaseFiles.databasePath + ".version");
			if (!meta.exists()) return false;
			
			return DatabaseConnections.matchesVersion(DatabaseFiles.readText(meta).trim());
			
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);			
			throw new VersionReadException("Error determining SelnoVik database version");
		} 
	}

	@Override
	public boolean isLocked() {
		return SchemaManager.isLocked();
	}

	@Override
	public int getMaxConnectionsPerPartition() {
		return connectionPool.getConfig().getMaxConnectionsPerPartition();				
	}

	@Override
	public boolean verify() throws DataAccessException {
		// Returns false when a connection can be leased, when the database is in maintenance, or
		// when the pool error message ends with "not found.". Returns true for a message starting
		// with "Error : Failed to start database"; that check runs first, so it wins if a message
		// matches both. Any other DataAccessException is rethrown as a new one with the same
		// message.
		try {
			getConnection(false);
			return false;

		} catch (MaintenanceException e) {
			return false;

		} catch (DataAccessException e) {
			// The database could not be started
			if (e.getMessage().startsWith("Error : Failed to start database")) {
				return true;
			}
			
			if (e.getMessage().endsWith("not found.")) {
				return false;
			}
			
			throw new DataAccessException(e.getMessage());
		}
	}

	@Override
	public boolean isVersionSupported() {
		return SchemaManager.isVersionSupported();
	}

	@Override
	public boolean isValidKey(String address) {
		return DatabaseConnections.isValidKey(address);
	}

	@Override
	public Connection getConnection(boolean updateSchema) {
		// The flag is not used; both overloads go through the same availability check and the same
		// pool.
		return getConnection();
	}


	@Override
	public Connection getConnection() {
		// Checked before the pool is touched, so after closeConnection callers get
		// MaintenanceException rather than a failure on the null pool.
		if (!available) {
			throw new MaintenanceException(
					"Database is unavaiable due to maintenance mode. " +
							"Please try again in a few moments...");
		}
		
		try {
			return connectionPool.getConnection();
		} catch (Exception e) {
			// Pool errors are logged and rethrown as DataAccessException carrying the original
			// message, which verify then inspects.
			LOG.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		}
	}

	@Override
	public void setVersion(String version) {
		try {
			// Stores the version string as the marker's text; getVersion and isCurrentVersion read
			// it back trimmed.
			File meta = new File(DatabaseFiles.databasePath + ".version");
			DatabaseFiles.writeText(version, meta);
	
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			throw new DatabaseException("1124111132pm", "Error creating or upgrading database");
		}	
	}

	@Override
	public void compressTables() {
		SchemaManager.compactTables();		
	}

	@Override
	public String getVersion() {
		try {
			File meta = new File(DatabaseFiles.databasePath + ".version");
			return DatabaseFiles.readText(meta).trim();
			
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			throw new DatabaseException("1124111133pm", "Error getting version information from database");
		} 
	}
	
	/**
	 * Scans the backup zip for a "db.version" entry and reads at most 11 bytes of it into version
	 * with a single read call. Any later entry with the same name overwrites those bytes. Returns
	 * false when the version is supported; otherwise, and on any failure, it throws.
	 */
	private static boolean checkBackupVersion(File backupFile) throws IOException {
		InputStream is = new BufferedInputStream(new FileInputStream(backupFile));	
		ZipInputStream zin = new ZipInputStream(is);

		 
		ZipEntry entry = null;
		byte[] version = new byte[11];
		try {

		while((entry = zin.getNextEntry()) != null) {
			if ("db.version".equals(entry.getName())) {
				zin.read(version);
			}
		}
		} finally {
			zin.close();
		}

		zin.close();
		is.close();
		
		try {
			// Every exception thrown in this block is caught below and passed to a new
			// BackupRestoreException. That includes both VersionMismatchException cases and a
			// version text shorter than the "llmax_v" prefix.
			if (SchemaManager.isNewerVersion(new String(version))) {
				throw new VersionMismatchException("0711110951pm", 
						"The database you're trying to load with SelnoVik is newer than the current version.\n" + 
						"The process has been stopped as its not backward compatible.");
			}
			
			// Supported as for the running database: at least llmax_v102c.
			String backupVersion = VersionUtils.normalize(new String(version).trim().substring("llmax_v".length()));
			double backupNumber = VersionUtils.getNumber(backupVersion);
			// && binds tighter than ||, so a backup is rejected when its number is below 1.02, or
			// when it equals 1.02 with a suffix sorting before "c". For example, number 1.02 with
			// suffix "b" gives "b".compareTo("c") = -1 and is rejected. Suffix "c" gives 0 and
			// passes, and 1.03 passes with any suffix.
			if (backupNumber < 1.02 || backupNumber == 1.02 && VersionUtils.getSuffix(backupVersion).compareTo("c") < 0) {
				throw new VersionMismatchException("0711110951pm", 
						"The database version your trying to restore is no longer supported by SelnoVik. To upgrade your database to the latest version please contact SelnoVik at: support@vendor.example.");
			}
			
			return false;
		
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new BackupRestoreException("0711110955pm", e);			
		}  
	}
}
