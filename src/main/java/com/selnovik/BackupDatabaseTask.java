/*
 * Runs a database backup inside a progress dialog. It checkpoints the shared DatabaseConnection,
 * closes it, copies it to the target file, checks the copy and reopens the connection, reporting
 * progress at each step. On failure it stores the exception message in the owning
 * DatabaseBackupPanel's errorMessage and sets the dialog's progress value to an error code. After
 * the dialog ends, the panel reads that code to choose the message it shows.
 */
package com.selnovik;

import java.io.File;
import java.io.IOException;

class BackupDatabaseTask extends ProgressDialog {

  final File backupFile;
  final DatabaseBackupPanel owner;

  BackupDatabaseTask(DatabaseBackupPanel owner, String caption, String description, File file) {
    super(caption, description);
    this.owner = owner;
    backupFile = file;
  }

  @Override
  public boolean process(final ProgressListener callback) {
    DatabaseConnection connection = null;
    // Lets finally reopen the connection only when the close succeeded and the success path has
    // not already reopened it. If getInstance or checkpoint fails, the flag is still false, so
    // nothing is reopened.
    boolean connectionClosed = false;
    try {
      UiUtil.clearBusy();

      connection = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);

      callback.report(40, "Compressing current database (this may take a few moments...)");
      connection.checkpoint();

      callback.report(40, "Closing current database");
      connection.closeConnection();
      // Set immediately after the close, so a failure in backupTo or isValidBackup still leads
      // finally to reopen the database.
      connectionClosed = true;

      callback.report(50, "Saving database files");
      connection.backupTo(backupFile);

      callback.report(75, "Database backed up");

      callback.report(85, "Verifying Backed up Database File");
      connection.isValidBackup(backupFile);

      callback.report(95, "Backed up Database File verified");

      // The connection is reopened here on the success path; on failure it is reopened in finally.
      connection.openConnection();
      connectionClosed = false;
      callback.report(100, "Database restarted");

      return true;
    } catch (InvalidLocationException e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error backing up database");
      // Error kinds are read back by DatabaseBackupPanel to pick the message shown
      setProgressValue(1);
      return false;
    } catch (IOException e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error backing up database");
      setProgressValue(0);
      return false;
    } catch (CorruptedBackupException e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error backing up database");
      setProgressValue(3);
      return false;
    } catch (Exception e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error backing up database");
      setProgressValue(2);
      return false;
    } finally {
      // A failed reopen here is only logged, so it never changes the value already returned or the
      // error code already set.
      if (connectionClosed) {
        try {
          connection.openConnection();
        } catch (Exception reopenError) {
          DatabaseBackupPanel.LOG.error(reopenError.getMessage(), reopenError);
        }
      }
      UiUtil.restoreCursorIfIdle();
    }
  }
}
