/*
 * Routes clicks from DatabaseBackupPanel's four buttons to its browse, save and restore methods,
 * matching the event source by reference. Before any routing, a trial license blocks every action
 * with an error dialog.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupRestoreActionListener implements ActionListener {
  final DatabaseBackupPanel owner;

  BackupRestoreActionListener(DatabaseBackupPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (isTrialLicense()) {
      MessageDialogs.showError(
          "You cannot backup or restore a database with a trial license.\n"
              + "This feature is only available with a full license.",
          "Not allowed to backup and/or restore database");
      return;
    }
    Object source = event.getSource();
    if (source == owner.backupBrowseButton) {
      owner.browseBackupFile();
    } else if (source == owner.saveButton) {
      owner.saveBackup();
    } else if (source == owner.restoreBrowseButton) {
      owner.browseRestoreFile();
    } else if (source == owner.restoreButton) {
      owner.restoreFromPathField();
    }
  }

  /**
   * Any exception while reading the credentials or checking the license counts as a trial. Because
   * of this, a failed check blocks the action instead of allowing it.
   */
  private boolean isTrialLicense() {
    try {
      String[] cred =
          ServiceLocator.getRootLocator()
              .getInstance(AuthService.class)
              .getCredentials();
      return LicenseChecker.isTrial(cred[0], cred[1]);
    } catch (Exception e) {
      DatabaseBackupPanel.LOG.error(e.getMessage(), e);
      return true;
    }
  }
}
