/*
 * Backs up the server database inside a ProgressDialog: it calls upgradeSchema, closes the
 * connection, writes the backup file, checks it and starts the database again, reporting progress
 * along the way. A failure stores its message in the panel's errorMessage and a status number in
 * the progress value, which ServerDatabaseBackupPanel.backupDatabase maps back to its error
 * constants; the method then returns false instead of true.
 */
package com.selnovik;

import java.io.File;
import java.io.IOException;

class ServerBackupDatabaseTask extends ProgressDialog{
	final File backupFile;
	final ServerDatabaseBackupPanel panel;
	ServerBackupDatabaseTask(ServerDatabaseBackupPanel panel, String title, String message, File backupFile){
		super(title,message);
		this.panel = panel;
		this.backupFile = backupFile;
	}
	@Override
	public boolean process(ProgressListener period) {
		try{
			WaitCursor.start();


			DatabaseConnector db = ServiceLocator.getApplicationInjector().getInstance(
					DatabaseConnector.class);

			period.update(40,
					"Compressing current database (this may take a few moments...)");
			db.upgradeSchema();
			// Records whether the normal path already reopened the database, so the finally block
			// starts it again only when an earlier step threw. A failure of that restart is logged
			// and not thrown, so the original exception still reaches the catches below.
			boolean restarted = false;
			try {

			period.update(40, "Closing current database");
			db.closeConnection();

			period.update(50, "Saving database files");
			db.backup(backupFile);

			period.update(75, "Database backed up");

			period.update(85, "Verifying Backed up Database File");
			db.isValidBackup(backupFile);
			period.update(95, "Backed up Database File verified");
			db.start();
			restarted = true;

			period.update(100, "Database restarted");
			return true;
			} finally {
				if (!restarted) {
					try {
						db.start();
					} catch (Exception reopenError) {
						ServerDatabaseBackupPanel.logger.error(reopenError.getMessage(), reopenError);
					}
				}
			}

		}
		catch(InvalidLocationException
				e){ ServerDatabaseBackupPanel.logger.error(e.getMessage(),e);

			panel.errorMessage = e.getMessage();
			period.update(100, "Error backing up database");
			// invalid location status of the panel
			setProgressValue(1);
		}
		catch (IOException e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(),e);
			panel.errorMessage = e.getMessage();
			period.update(100, "Error backing up database");
			// io error status of the panel
			setProgressValue(0);
		}
		catch (VerificationException e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(),e);
			panel.errorMessage = e.getMessage();
			period.update(100, "Error backing up database");
			// verify error status of the panel
			setProgressValue(3);
		}
		catch (Exception e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(),e);
			panel.errorMessage = e.getMessage();
			period.update(100, "Error backing up database");
			// generic error status of the panel
			setProgressValue(2);
		}
		finally{
			// Runs on success and on every failure, ending the wait cursor started above.
			WaitCursor.stop();
		}


		return false;
	}

}
