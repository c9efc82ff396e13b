/*
 * Swing panel with a backup row and a restore row; each row has a path field, a browse button and
 * an action button, all wired to one BackupRestoreActionListener. Backup and restore each run a
 * ProgressDialog task. On failure, the task writes errorMessage (and for fatal restores
 * errorCause) on this panel and sets the dialog's progress value to an error code. Once the dialog
 * is done, the panel reads that code to pick the message. Backup files use the ".ran" suffix:
 * backup paths get it appended, and restore rejects files without it.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.LandlordWindow;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseBackupPanel extends JPanel {

  /**
   * Shared by BackupDatabaseTask, RestoreDatabaseTask and BackupRestoreActionListener for their
   * error logging.
   */
  static Logger LOG = LoggerFactory.getLogger(DatabaseBackupPanel.class);

  /**
   * These values must match the numbers passed to setProgressValue: 0 to 3 by BackupDatabaseTask,
   * 4 and 5 by RestoreDatabaseTask. They are compared only when the dialog is not done.
   */
  private static final int BACKUP_IO_ERROR = 0;
  private static final int BACKUP_INVALID_LOCATION = 1;
  private static final int BACKUP_UNKNOWN_ERROR = 2;
  private static final int BACKUP_CORRUPTED = 3;

  private static final int RESTORE_ERROR = 4;
  private static final int RESTORE_FATAL_ERROR = 5;

  /**
   * Written by the task classes before they return false, and read here once the dialog loop ends.
   * errorCause is set only on the fatal restore path.
   */
  String errorMessage = "";
  Throwable errorCause;
  private FormLayout layout;
  JButton backupBrowseButton = new JButton("Browse");
  JButton saveButton = new JButton("Save");
  JButton restoreBrowseButton = new JButton("Browse");
  JButton restoreButton = new JButton("Restore");
  private PopupTextField backupPathField = new PopupTextField();
  private PopupTextField restorePathField = new PopupTextField();
  LandlordWindow module;

  public DatabaseBackupPanel(LandlordWindow module) {
    super();
    // The columns are a right-aligned label of at least 75dlu, a 500px path field and two 65px
    // button columns, separated by 4dlu gaps. The row spec is empty because DefaultFormBuilder
    // adds a row for each separator and append call.
    layout = new FormLayout("right:max(75dlu;p), 4dlu, 500px, 4dlu, 65px, 4dlu, 65px, 4dlu", "");
    this.module = module;

    ButtonIcons.styleButton(backupBrowseButton, "extraWorkArea/browse");
    ButtonIcons.styleButton(saveButton, "save");
    ButtonIcons.styleButton(restoreBrowseButton, "extraWorkArea/browse");
    ButtonIcons.styleButton(restoreButton, "extraWorkArea/restore");

    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    builder.border(Borders.DIALOG);
    builder.appendSeparator("Backup Database");
    builder.append("Backup to", backupPathField, backupBrowseButton, saveButton);
    builder.appendSeparator("Restore Database Backup");
    builder.append("Restore from", restorePathField, restoreBrowseButton, restoreButton);

    setLayout(new BorderLayout(0, 0));
    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.BACKGROUND);
    add(panel);

    BackupRestoreActionListener listener = new BackupRestoreActionListener(this);
    backupBrowseButton.addActionListener(listener);
    saveButton.addActionListener(listener);
    restoreBrowseButton.addActionListener(listener);
    restoreButton.addActionListener(listener);
  }

  /**
   * A blank field opens the chooser instead. A typed path is passed on unchecked, because
   * restoreDatabase does the existence, directory and suffix checks.
   */
  void restoreFromPathField() {
    if (TextUtils.isBlank(restorePathField.getText())) {
      browseRestoreFile();
    } else {
      restoreDatabase(new File(restorePathField.getText()));
    }
  }

  void browseRestoreFile() {
    File selectedFile = DatabaseFileChooser.chooseRestoreFile(restorePathField.getText(), this);
    if (selectedFile == null) {
      return;
    }
    restorePathField.setText(selectedFile.getAbsolutePath());
    restoreDatabase(selectedFile);
  }

  /**
   * The checks run in order: the file exists, it is not a directory, and its name ends with
   * ".ran", matched case-sensitively. Each failure shows an error and returns before the
   * confirmation dialog.
   */
  public synchronized void restoreDatabase(final File backupFile) {
    if (!backupFile.exists()) {
      MessageDialogs.showError(
          "The file you have selected does not exist.\nThe database restore has been cancel",
          "Database Restored Error");
      return;
    }
    if (backupFile.isDirectory()) {
      MessageDialogs.showError(
          "The file you have selected is a directory and not a file.\nThe database restore has been cancel",
          "Database Restored Error");
      return;
    }
    if (!backupFile.getName().endsWith(".ran")) {
      MessageDialogs.showError(
          "The file you have selected is not a valid database backup file.\nThe database restore has been cancel",
          "Database Restored Error");
      return;
    }

    int option =
        MessageDialogs.showConfirmWithCancel(
            "Are you sure you want to restore your database?\n"
                + "\n"
                + "Please note that the restored database\n"
                + "will overwrite your current database.\n"
                + "\n",
            "Confirm Database Restore",
            "Yes",
            "No");

    // Only Yes continues; No or closing the dialog cancels the restore.
    if (option != JOptionPane.YES_OPTION) {
      return;
    }

    UiUtil.clearBusy();

    ProgressDialog dialog =
        new RestoreDatabaseTask(
            this, "Restore Database Progress", "Restoring Database", backupFile);
    dialog.setVisible(true);
    // Spins with Thread.yield until the dialog reports isCancelled. Only then are isDone and the
    // progress value read.
    while (!dialog.isCancelled()) {
      Thread.yield();
    }
    UiUtil.restoreCursorIfIdle();

    if (dialog.isDone()) {
      MessageDialogs.showCheckmark("Database successfully restored.", "Database Restored");
      // After a successful restore, a stored license that no longer validates logs out and exits.
      // Otherwise the window is refreshed when reloadAfterRestore returns true.
      if (!LicenseManager.validateStoredLicense()) {
        SettingsAccess.logoutAndExit();
      }
      if (reloadAfterRestore()) {
        module.refresh();
      }
    } else if (dialog.getProgressValue() == RESTORE_ERROR) {
      MessageDialogs.showError(errorMessage, "Error Restoring up Database");
    } else if (dialog.getProgressValue() == RESTORE_FATAL_ERROR) {
      ErrorReporter.report(errorMessage, errorCause);

    } else {
      MessageDialogs.showError(
          "Error restoring the backup database file.\n" + errorMessage,
          "Error Restoring Backup Database");
    }
  }

  /**
   * Returns whether authentication is required. If that check throws, it reports the error and
   * returns true, so the caller still refreshes.
   */
  private boolean reloadAfterRestore() {
    try {
      return AuthPolicy.isAuthenticationRequired();
    } catch (DataException | WarningException | ConfigurationException e) {
      LOG.error(e.getMessage(), e);
      ErrorReporter.report("0710120251pm - Error restoring database", e);
      return true;
    }
  }

  /**
   * Unlike restoreDatabase, nothing checks the suffix or whether the path is a directory. The
   * callers saveBackup and browseBackupFile supply a ".ran" name.
   */
  public synchronized void backupDatabase(final File destinationFile) {
    // Only an existing file prompts. Only answer 0 (Ok) overwrites; any other answer cancels.
    if (destinationFile.exists()
        && MessageDialogs.showConfirm(
                "The file you selected already exists. Do you wish to overwrite it?",
                "Overwrite Existing File",
                "Ok")
            != 0) return;

    UiUtil.clearBusy();

    ProgressDialog dialog =
        new BackupDatabaseTask(
            this, "Backup Database Progress", "Backing Up Database", destinationFile);
    dialog.setVisible(true);
    while (!dialog.isCancelled()) {
      java.lang.Thread.yield();
    }
    UiUtil.restoreCursorIfIdle();

    // Code 1 names the destination path, 3 reports a corrupted copy, 0 appends errorMessage, and 2
    // goes to ErrorReporter.reportMessage. Any other code shows nothing.
    if (dialog.isDone()) {
      MessageDialogs.showCheckmark("Database successfully backed up.", "Database Backed Up");
    } else if (dialog.getProgressValue() == BACKUP_INVALID_LOCATION) {
      MessageDialogs.showError(
          "PropertyDesk was not able to backup your database because the location:\n"
              + destinationFile
              + "\n"
              + "is not valid OR not available.",
          "Error Backing up Database");
    } else if (dialog.getProgressValue() == BACKUP_CORRUPTED) {
      MessageDialogs.showError(
          "There was an error verifying your backed up database file.\n"
              + "The backed up database file is corrupted. Please try again.\n"
              + "\n"
              + "If this issue persists contact PropertyDesk Support.",
          "Error Backing up Database");
    } else if (dialog.getProgressValue() == BACKUP_IO_ERROR) {
      MessageDialogs.showError(
          "There was an error backing up your backup database file:\n" + errorMessage,
          "Error Backing up Database");
    } else if (dialog.getProgressValue() == BACKUP_UNKNOWN_ERROR) {
      ErrorReporter.reportMessage(
          "4565546855pm - Error backing up the backup database file.\n" + errorMessage, false);
    }
  }

  /**
   * Appends ".ran" unless the path already ends with it, case-sensitively. For example,
   * "backups/may" becomes "backups/may.ran" and "backups/may.ran" is unchanged, but
   * "backups/MAY.RAN" becomes "backups/MAY.RAN.ran".
   */
  private String withRanExtension(String path) {
    return (path.endsWith(".ran")) ? (path) : (path + ".ran");
  }

  void saveBackup() {
    if (TextUtils.isBlank(backupPathField.getText())) {
      browseBackupFile();
    } else {
      backupDatabase(new File(withRanExtension(backupPathField.getText())));
    }
  }

  /**
   * The chooser opens at the field's path with ".ran" added. The chosen file gets the suffix if it
   * lacks it, is written back to the field, and the backup starts straight away.
   */
  void browseBackupFile() {
    File selectedFile =
        DatabaseFileChooser.chooseBackupFile(withRanExtension(backupPathField.getText()), this);
    if (selectedFile == null) {
      return;
    }
    if (!selectedFile.getName().endsWith(".ran")) {
      selectedFile = new File(withRanExtension(selectedFile.getAbsolutePath()));
    }
    backupPathField.setText(selectedFile.getAbsolutePath());
    backupDatabase(selectedFile);
  }
}
