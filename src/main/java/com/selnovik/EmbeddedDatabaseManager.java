/*
 * Manages the encrypted embedded Derby database kept under FileUtils.dbPath through one static
 * connection shared by the whole application. openConnection builds the JDBC URL, loads the Derby
 * driver and caches a DelegatingConnection that is reused until it reports closed. shutdown sends
 * Derby's shutdown URL, clears the cache and shuts down FileStore, and start reopens both. Backups
 * are zip archives of the database folder: backup stops the database, zips it and starts it again,
 * while restoreFromBackup checks the version inside the archive before it deletes and re-extracts
 * the folder. A plain-text version file beside the database records its version. Methods that
 * don't declare checked exceptions still throw them unchanged through sneakyThrow.
 */
package com.selnovik;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmbeddedDatabaseManager implements DatabaseService {

	private static Logger log = LoggerFactory.getLogger(EmbeddedDatabaseManager.class);

	/**
	 * Shared by every instance and cached across calls; it is set to null after shutdown so that
	 * the next openConnection connects afresh.
	 */
	private static DelegatingConnection connection = null;

	@Override
	public void shutdown() {
		try {
			try {
				try {
					// Derby shuts a database down when a connection URL carries shutdown=true. A
					// successful shutdown is reported as an SQLException with state 08006, which
					// the catch below treats as success.
					DriverManager.getConnection("jdbc:derby:" + FileUtils.dbPath + ";bootPassword=" + "BOOT_PASSWORD"
							+ ";user=" + DatabaseConnection.DB_USER + ";password=" + "DB_PASSWORD" + ";shutdown=" + "true", DatabaseConnection.DB_USER,
							"DB_PASSWORD");
					connection.close();
					connection = null;
				} catch (SQLException e) {
					connection = null;
					System.gc();
					if ("08006".equals(e.getSQLState()))
						;
					else {
						log.error(e.getMessage(), e);
						throw new ApplicationException("1211120345am", e.getMessage());
					}
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new ApplicationException("1203061048pm", e.getMessage());
			} finally {
				FileStore.shutdown();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void start() {
		try {
			try {
				// Opens with create=true, so a missing database is created before FileStore is
				// initialised.
				getConnection();
				FileStore.init();
			} catch (CodedException | NotifyException e) {
				String errorMsg = "2911121123pm - Error starting the database";
				log.error(e.getMessage(), e);
				throw new ApplicationException(errorMsg);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void writeBackup(File file) {
		String stagePath = FileUtils.databasePath;
		File folder = new File(stagePath);

		String restorePath = file.getAbsolutePath();
		if (!restorePath.endsWith(".ran"))
			restorePath = restorePath + ".ran";

		// backup() stops the database before this call, so the files do not change while they are
		// being zipped.
		FileUtils.zipDirectory(file, folder);
	}

	@Override
	public void resetDatabase() throws ApplicationException {
		try {
			// Removes the whole database folder. Any failure becomes an ApplicationException with
			// a fixed message.
			FileUtils.deleteRecursively(new File(FileUtils.databasePath));
		} catch (Exception e) {
			throw new ApplicationException("1106141015pm", "Error resetting database");
		}
	}

	@Override
	public boolean restoreFromBackup(File file) throws IOException {
		// The version check throws when the backup is too new or too old. It runs before anything
		// is deleted, so a rejected backup leaves the current database in place.
		if (checkBackupVersion(file))
			return false;
		// The old version file is removed as well, so it cannot describe the restored data;
		// isVersionSupported returns false until a new one is written.
		File version = new File(FileUtils.dbPath + ".version");
		if (version.exists()) {
			version.delete();
		}
		File folder = new File(FileUtils.databasePath);
		FileUtils.deleteRecursively(folder);
		File externalFiles = new File(FileUtils.dbExtFilesPath);
		FileUtils.deleteRecursively(externalFiles);

		FileUtils.makeDirectories(folder);

		InputStream is = new BufferedInputStream(new FileInputStream(file));
		ZipInputStream zipIn = new ZipInputStream(is);
		try {
			ZipEntry entry;
			while ((entry = zipIn.getNextEntry()) != null) {
				String name = entry.getName();
				// On Mac, entry names that use backslashes are turned into forward slashes, so
				// they extract into subfolders rather than into files with backslashes in their
				// names.
				if (Platform.isMac()) {
					name = name.replace('\\', '/');
				}
				String target = FileUtils.databasePath + File.separator + name;
				// Each entry must resolve inside the database folder. A name such as ../x resolves
				// outside it and stops the restore with an IOException.
				if (!isInsideFolder(folder, target)) {
					zipIn.close();
					is.close();
					throw new IOException("Invalid entry in backup file: " + name);
				}
				FileUtils.extractZipEntry(zipIn, target);
			}
		} finally {
			zipIn.close();
			is.close();
		}

		return true;
	}

	@Override
	public void runUpgrades() {
		try {
			Connection conn = null;
			try {
				conn = DatabaseSupport.getConnection();

				// Order matters: begin, then SQL schema upgrades, then commit, all on
				// one connection. An SQLException rolls back.
				DatabaseSupport.beginTransaction(conn);
				DatabaseSchema.runSqlUpgrades(conn);
				DatabaseSupport.commitTransaction(conn);

			} catch (SQLException e) {
				DatabaseSupport.rollback(conn);
				throw new CodedException("12112011pm", e.getMessage());
			} catch (NotifyException e) {
				log.error(e.getMessage(), e);
				throw new AppRuntimeException("1808120236pm",
						"Please contact RentDesk Support with error id: 1808120236pm");
			} finally {
				DatabaseSupport.close(conn);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean isValidBackup(File file) {
		try {
			String zipFilename = file.getAbsolutePath();

			// open the zip file stream
			InputStream theFile = null;
			try {
				theFile = new BufferedInputStream(new FileInputStream(zipFilename));
				ZipInputStream stream = new ZipInputStream(theFile);
				java.util.zip.ZipEntry entry;
				// Reading one byte from each entry forces that entry to be decompressed, so a
				// damaged archive throws here and surfaces as an ExportException. Reaching the end
				// of the entries means the file is accepted.
				while ((entry = stream.getNextEntry()) != null) {
					// while there are entries I process them
					@SuppressWarnings("unused")
					int curValue = stream.read();
				}
				// close the stream
				stream.close();
				theFile.close();

				return true;
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new ExportException("3103071242pm", e);
			} finally {
				if (theFile != null)
					theFile.close();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean databaseExists() throws ApplicationException {
		File folder = new File(FileUtils.databasePath);
		if (folder.isFile()) {
			throw new ApplicationException("Database folder is a file when it should be a folder");
		}

		// A missing folder is created first, so a first run reports no database instead of
		// failing.
		if (!folder.exists()) {
			FileUtils.makeDirectories(folder);
		}

		File[] content = folder.listFiles();
		// Any file or folder inside counts as an existing database; an empty folder returns false.
		return (content.length > 0);
	}

	@Override
	public void applyChanges(StatusCallback callback) throws CodedException {
		DatabaseSchema.applyChanges(callback);
	}

	@Override
	public boolean isVersionSupported() {
		try {
			try {
				File file = new File(FileUtils.dbPath + ".version");
				// Without a version file the version can't be checked, and that counts as
				// unsupported.
				if (!file.exists()) {
					return false;
				}
				return DatabaseSupport.isStoredVersionSupported(FileUtils.readText(file).trim());
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new AppException("Error determining RentDesk database version");
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean isUpgradeRequired() {
		return DatabaseSchema.isUpgradeRequired();
	}

	@Override
	public boolean checkDatabaseState() {
		try {
			try {
				// create=false, so a missing database fails here instead of being created.
				openConnection(false);
				return false;
			} catch (CodedException ex) {
				// This message is the case that isAlreadyRunning reports as true.
				if (ex.getMessage().startsWith("Error : Failed to start database")) {
					return true;
				}
				// A database that doesn't exist yet is held by no one, so the result is false.
				if (ex.getMessage().endsWith("not found.")) {
					return false;
				}
				throw new CodedException(ex.getMessage());
			} catch (NotifyException e) {
				log.error(e.getMessage(), e);
				throw new AppRuntimeException("1808120238pm",
						"Please contact RentDesk Support with error id: 1808120238pm");
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean isUnsupportedVersion() {
		return !DatabaseSchema.isSupportedVersion();
	}

	@Override
	public boolean isValidVersion(String version) {
		return DatabaseSupport.isValidVersion(version);
	}

	@Override
	public Connection getConnection() {
		return openConnection(true);
	}

	@Override
	public Connection openConnection(boolean create) {
		try {
			try {
				// Reconnects only when nothing is cached or the wrapped connection has closed. The
				// create flag matters only on this path, so a cached connection is returned
				// whatever create is.
				if (connection == null || connection.isClosed()) {
					// Loads and instantiates the embedded driver so that DriverManager can resolve
					// jdbc:derby URLs.
					Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
					// upgrade=true lets Derby upgrade an older on-disk format when it boots;
					// dataEncryption and bootPassword open the database as encrypted.
					connection = new DelegatingConnection(DriverManager.getConnection("jdbc:derby:" + FileUtils.dbPath
							+ ";create=" + create + ";upgrade=" + "true" + ";dataEncryption=" + "true" + ";bootPassword="
							+ "BOOT_PASSWORD" + ";user=" + DatabaseConnection.DB_USER + ";password=" + "DB_PASSWORD", DatabaseConnection.DB_USER,
							"DB_PASSWORD"));
				}
				return connection;
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new CodedException(e.getMessage());
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void writeVersion(String version) {
		try {
			try {
				// Writes the same dbPath.version file that readVersion, isVersionSupported and
				// restoreFromBackup use.
				FileUtils.writeText(version, new File(FileUtils.dbPath + ".version"));
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw new ApplicationException("1124111132pm", "Error creating or upgrading database");
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public String readVersion() {
		try {
			try {
				return FileUtils.readText(new File(FileUtils.dbPath + ".version")).trim();
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw new ApplicationException("1124111133pm", "Error getting version information from database");
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	private static boolean isInsideFolder(File folder, String path) throws IOException {
		// The separator is appended so that a sibling folder whose name only starts with the same
		// text, such as database2 next to database, does not count as inside.
		String base = folder.getCanonicalPath() + File.separator;
		return new File(path).getCanonicalPath().startsWith(base);
	}

	private static boolean checkBackupVersion(File file) {
		try {
			String zipFile = file.getAbsolutePath();

			byte[] bbuf;
			// At most 11 bytes of the db.version entry are read; anything longer is not seen.
			bbuf = new byte[11];
			// open the zip file stream
			InputStream is = new BufferedInputStream(new FileInputStream(zipFile));
			ZipInputStream zis = new ZipInputStream(is);
			try {
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					// while there are entries I process them
					if ("db.version".equals(entry.getName())) {
						zis.read(bbuf);
					}
				}
			} finally {
				// close the stream
				zis.close();
				is.close();
			}

			try {
				if (DatabaseSchema.isNewerVersion(new String(bbuf))) {
					throw new UpdateException("0711110951pm",
							"The database you're trying to load with RentDesk is newer than the current version.\nThe process has been stopped as its not forward compatible.");
				}
				// Supported as for the running database: at least llmax_v102c.
				String backupVersion = VersionUtils.normalize(new String(bbuf).trim().substring("llmax_v".length()));
				double backupNumber = VersionUtils.getNumber(backupVersion);
				// The version is parsed after the llmax_v prefix. For example, a backup with
				// number 1.02 and suffix b is refused, while 1.02 with suffix c, or any number
				// above 1.02, passes.
				if (backupNumber < 1.02 || backupNumber == 1.02 && VersionUtils.getSuffix(backupVersion).compareTo("c") < 0) {
					throw new UpdateException("0711110951pm",
							"The database version your trying to restore is no longer supported by RentDesk. To upgrade your database to the latest version please contact RentDesk at: support@rentdesk.example.");
				}
				return false;
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				// Version refusals keep their own type and message. Any other problem, such as a
				// version string too short for the prefix, becomes a ServiceException.
				if (e instanceof UpdateException) {
					throw (UpdateException) e;
				}
				throw new ServiceException("0711110955pm", e);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Another program holds the database when it cannot be started here.
	 */
	@Override
	public boolean isAlreadyRunning() {
		return checkDatabaseState();
	}

	/**
	 * The database is stopped while its folder is zipped into the file, then started again.
	 */
	@Override
	public void backup(File file) {
		shutdown();
		writeBackup(file);
		start();
	}

	@Override
	public void verifyBackup(File file) {
		// The result is ignored; an unreadable archive is reported by the exception that
		// isValidBackup throws.
		isValidBackup(file);
	}

	@Override
	public void close() {
		shutdown();
	}

	@Override
	public void setProgress(int percentdone) {
	}

	@Override
	public int getFormatVersion() {
		return 1;
	}

	@Override
	public int getCompatibilityLevel() {
		return 1;
	}

	@Override
	public void cleanUp() {
		DatabaseSchema.cleanUp();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
