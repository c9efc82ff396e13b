/*
 * Runs a database restore in a progress dialog. It closes the shared connection, restores from the
 * file, re-registers the progress callback and upgrades, then reloads the current user, the
 * owner's window and the data. A false result from restoreBackup does not stop these steps; it is
 * checked only at the end. RestoreException sets code 4, FatalRestoreException sets code 5 and
 * errorCause, and any other exception sets only errorMessage.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.io.File;

class RestoreDatabaseTask extends ProgressDialog {

  final File backupFile;
  final DatabaseBackupPanel owner;

  RestoreDatabaseTask(DatabaseBackupPanel owner, String caption, String description, File file) {
    super(caption, description);
    this.owner = owner;
    backupFile = file;
  }

  @Override
  public boolean process(final ProgressListener callback) {
    boolean result = true;
    try {
      UiUtil.clearBusy();
      callback.report(10, "Closing current database");
      ServiceLocator.getLocator().getInstance(DatabaseConnection.class).closeConnection();

      callback.report(25, "Restoring database files");
      result =
          ServiceLocator.getLocator()
              .getInstance(DatabaseConnection.class)
              .restoreBackup(backupFile);

      callback.report(50, "Starting database");
      ImageCache.clear();
      // The connection gets this dialog's callback before upgrade runs.
      ServiceLocator.getLocator().getInstance(DatabaseConnection.class).registerCallback(callback);
      ServiceLocator.getLocator().getInstance(DatabaseConnection.class).upgrade();

      callback.report(90, "Resetting...");
      // Reloads the signed-in user by id from the restored data and replaces the "User" entry in
      // SessionStore with it.
      User user =
          ServiceLocator.getRootLocator()
              .getInstance(LedgerStore.class)
              .getEntry(UserSession.getUserId());
      SessionStore.getInstance().put("User", user);
      UserSession.applyTooltipPreference();
      owner.module.reload();

      callback.report(90, "Preparing data...");
      DataRefresher.reloadData();
      // Even when restoreBackup returned false, the database has already been restarted and the
      // data reloaded before the error code 4 is set.
      if (!result) {
        owner.errorMessage = "Invalid backup file: " + backupFile.getName();
        callback.report(100, "Error restoring database");
        setProgressValue(4);
        return false;
      }
      callback.report(100, "Database restored");
      return result;
    } catch (RestoreException e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error backing up database");
      // Error kinds are read back by DatabaseBackupPanel to pick the message shown
      setProgressValue(4);
      return false;
    } catch (FatalRestoreException e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      owner.errorCause = e;
      callback.report(100, "Error backing up database");
      setProgressValue(5);
      return false;
    } catch (Exception e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      owner.errorMessage = e.getMessage();
      callback.report(100, "Error restoring database");
      return false;
    } finally {
      UiUtil.restoreCursorIfIdle();
    }
  }
}
