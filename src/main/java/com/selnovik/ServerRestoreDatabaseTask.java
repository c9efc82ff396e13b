/*
 * Restores the database from a backup file as one progress-dialog step. It closes the connection,
 * copies the backup in, restarts and upgrades the schema, then reloads the session user and the
 * screens, reporting a percentage at each step. Failures are logged and passed to the backup panel
 * through its errorMessage field, and also its error field for DatabaseException. For two
 * exception kinds a progress value tells the panel which failure happened, and process then
 * returns false.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.io.File;

class ServerRestoreDatabaseTask extends ProgressDialog {
	final File backupFile;
	final ServerDatabaseBackupPanel panel;

	ServerRestoreDatabaseTask(ServerDatabaseBackupPanel panel, String title, String message, File backupFile) {
		super(title, message);
		this.panel = panel;
		this.backupFile = backupFile;
	}

	@Override
	public boolean process(ProgressListener period) {
		try {
			WaitCursor.start();

			period.update(10, "Closing current database");
			ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class).closeConnection();

			period.update(25, "Restoring database files");
			final boolean restored = ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class)
					.restore(backupFile);

			period.update(50, "Starting database");

			// Cached signature images came from the replaced files, so they are dropped before the
			// database reopens.
			SignatureStore.clear();

			ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class).startAndUpgradeSchema(period);
			ServiceLocator.getApplicationInjector().getInstance(DatabaseConnector.class).compressTables();
			period.update(90, "Resetting...");
			// The logged-in user is read again from the restored database; if this gives null,
			// SessionStore.put removes the "User" entry.
			final User user = ServiceLocator.getDaoInjector().getInstance(WorkorderRepository.class)
					.getById(UserSession.getUserId());
			SessionStore.getInstance().put("User", user);
			UserSession.applyTooltipPreference();
			panel.mainFrame.refresh();
			period.update(90, "Preparing data...");
			DataRefresher.reloadData();
			period.update(100, restored ? "Database restored" : "Error restoring database");
			// A false result from restore still runs all the reload steps above, which reopen the
			// database. It leaves the status unset, so the panel shows its generic restore message.
			return restored;

		} catch (RestoreException e) {
			// Status 4 must equal ServerDatabaseBackupPanel.RESTORE_ERROR.
			ServerDatabaseBackupPanel.logger.error(e.getMessage(), e);
			panel.errorMessage = e.getMessage();
			period.update(100, "Error backing up database");
			// restore error status of the panel
			setProgressValue(4);
		} catch (DatabaseException e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(), e);
			panel.errorMessage = e.getMessage();
			panel.error = e;
			period.update(100, "Error backing up database");
			// restore exception status of the panel
			setProgressValue(5);
		} catch (Exception e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(), e);
			panel.errorMessage = e.getMessage();
			period.update(100, "Error restoring database");
		} finally {
			// Runs on every exit, so the wait cursor stops even after a failure.
			WaitCursor.stop();
		}
		// Reached only after a caught exception; the success path returns restored above.
		return false;
	}
}
