/*
 * Swing form with one row to back up the server database to a .ran file and one to restore from
 * such a file. Each row has a path field, a Browse button and an action button, all four buttons
 * sharing one DatabaseBackupActionListener. Backup and restore run as ServerBackupDatabaseTask and
 * ServerRestoreDatabaseTask progress dialogs. The panel waits for the dialog to end, then reads
 * its progress value as a status code and shows the matching message, using the errorMessage and
 * error fields the task fills in.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerDatabaseBackupPanel extends JPanel {

	static Logger logger = LoggerFactory.getLogger(ServerDatabaseBackupPanel.class);

	/**
	 * Status codes set by ServerBackupDatabaseTask and ServerRestoreDatabaseTask through setStatus as plain
	 * numbers, so these values must stay in step with those calls.
	 */
	private final static int IO_ERROR = 0;
	private final static int INVALID_LOCATION = 1;
	private final static int GENERIC_ERROR = 2;// other exceptions
	private final static int VERIFY_ERROR = 3;
	private final static int RESTORE_ERROR = 4;
	private final static int RESTORE_EXCEPTION = 5;

	/**
	 * Written by a task before it sets an error status, and read only after the task has ended.
	 * error is shown only for the RESTORE_EXCEPTION status.
	 */
	String errorMessage = "";
	Throwable error;

	/**
	 * Columns are a right-aligned label at least 75dlu wide, a 500px path field and two 65px
	 * buttons, with 4dlu gaps. The row spec is empty because the builder's append calls add the
	 * rows.
	 */
	private FormLayout layout = new FormLayout(
			"right:max(75dlu;p), 4dlu, 500px, 4dlu, 65px, 4dlu, 65px, 4dlu", "");

	JButton browseBackupButton = new JButton("Browse");
	JButton saveButton = new JButton("Save");
	JButton browseRestoreButton = new JButton("Browse");
	JButton restoreButton = new JButton("Restore");

	private FormTextField backupPathField = new FormTextField();
	private FormTextField restorePathField = new FormTextField();

	com.drarara.ui.MainPanel mainFrame;

	public ServerDatabaseBackupPanel(com.drarara.ui.MainPanel mainFrame) {

		this.mainFrame = mainFrame;

		ButtonStateHelper.applyIcon(browseBackupButton,
				"extraWorkArea/browse");
		ButtonStateHelper.applyIcon(saveButton, "save");
		ButtonStateHelper.applyIcon(browseRestoreButton,
				"extraWorkArea/browse");
		ButtonStateHelper.applyIcon(restoreButton,
				"extraWorkArea/restore");

		// Construct the form builder using the form layout instance
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		builder.appendSeparator("Backup Database");
		builder.append("Backup to", backupPathField, browseBackupButton,
				saveButton);

		builder.appendSeparator("Restore Database Backup");
		builder.append("Restore from", restorePathField, browseRestoreButton,
				restoreButton);

		setLayout(new BorderLayout(0, 0));

		JPanel panel = builder.getPanel();
		panel.setBackground(Theme.BACKGROUND);
		add(panel);

		DatabaseBackupActionListener listener = new DatabaseBackupActionListener(this);
		browseBackupButton.addActionListener(listener);
		saveButton.addActionListener(listener);
		browseRestoreButton.addActionListener(listener);
		restoreButton.addActionListener(listener);
	}

	/**
	 * A blank path field opens the file chooser, which restores the chosen file; otherwise the
	 * typed path is restored directly.
	 */
	void onRestoreClicked() {
		if (TextUtils.isNullOrBlank(restorePathField.getText()))
			browseRestoreFile();
		else
			restoreDatabase(new File(restorePathField.getText()));
	}

	/**
	 * Cancelling the chooser gives null and does nothing. The chosen path is written into the
	 * field before the restore starts.
	 */
	void browseRestoreFile() {
		File file = FileDialogs.chooseOpenFile(restorePathField.getText(), this);
		if (file == null)
			return;

		restorePathField.setText(file.getAbsolutePath());
		restoreDatabase(file);
	}

	/**
	 * Rejects a missing file, a directory or a name not ending in .ran, each with an error dialog,
	 * and asks for confirmation before starting ServerRestoreDatabaseTask. It is synchronized,
	 * like backupDatabase, so one panel runs only one of them at a time.
	 */
	public synchronized void restoreDatabase(File backupFile) {

		if (!backupFile.exists()) {
			DialogUtils
					.showError("The file you have selected does not exist.\n"
							+ "The database restore has been cancel",
							"Database Restored Error");
			return;
		}

		if (backupFile.isDirectory()) {
			DialogUtils
					.showError("The file you have selected is a directory and not a file.\n"
							+ "The database restore has been cancel",
							"Database Restored Error");
			return;
		}

		if (!backupFile.getName().endsWith(".ran")) {
			DialogUtils
					.showError("The file you have selected is not a valid database backup file.\n"
							+ "The database restore has been cancel",
							"Database Restored Error");
			return;
		}

		int ret = DialogUtils.askQuestion(
				"Are you sure you want to restore your database?\n\n" + "Please note that the restored database\n"
						+ "will overwrite your current database.\n\n",
				"Confirm Database Restore", "Yes", "No");
		// Any answer other than 0 cancels the restore.
		if (ret != 0) {
			return;
		}

		WaitCursor.start();

		ProgressDialog task = new ServerRestoreDatabaseTask(this, "Restore Database Progress", "Restoring Database",
				backupFile);

		// The loop below yields until the dialog reports isCancelled. isDone then marks success,
		// and otherwise the progress value tells the kind of failure.
		task.setVisible(true);

		// wait until the task has finished
		while (!(task.isCancelled()))
			Thread.yield();

		WaitCursor.stop();

		if (task.isDone()) {
			DialogUtils.showInformation("Database successfully restored.",
					"Database Restored");

			// After a successful restore, an invalid session exits the program. Otherwise the main
			// frame is reloaded when reloadAfterRestore returns true.
			if (!SessionCheck.isValid())
				ApplicationExit.exit();

			if (reloadAfterRestore())
				mainFrame.reload();
		}

		else if (task.getProgressValue() == RESTORE_ERROR) {
			DialogUtils.showError(errorMessage, "Error Restoring up Database");
		}

		else if (task.getProgressValue() == RESTORE_EXCEPTION) {
			ErrorDialog.show(errorMessage, error);
		}

		else {
			DialogUtils.showError("Error restoring the backup database file.\n"
					+ errorMessage, "Error Restoring Backup Database");
		}
	}

	/**
	 * True when authentication is required. A failure to find this out is logged and shown, and it
	 * also counts as true, so the main frame is still reloaded.
	 */
	private boolean reloadAfterRestore() {
		try {
			return AuthPolicy.isAuthenticationRequired();
		} catch (DataAccessException | MaintenanceException | DataException e1) {
			logger.error(e1.getMessage(), e1);
			ErrorDialog.show("0710120251pm - Error restoring database", e1);
			return true;
		}
	}

	public synchronized void backupDatabase(File backupFile) {

		if (backupFile.exists()) {
			int extantAnswer = DialogUtils
					.showConfirm("The file you selected already exists. Do you wish to overwrite it?",
							"Overwrite Existing File", "Ok");
			// Only answer 0 (Ok) overwrites the file; Cancel or closing the dialog keeps it.
			if (extantAnswer != 0)
				return;
		}

		WaitCursor.start();

		ProgressDialog task = new ServerBackupDatabaseTask(this, "Backup Database Progress", "Backing Up Database",
				backupFile);

		task.setVisible(true);

		// wait until the task has finished
		while (!(task.isCancelled()))
			Thread.yield();

		WaitCursor.stop();

		// When the task did not succeed, the progress value picks the message: 1 invalid location,
		// 3 verify error, 0 I/O error with the stored message, 2 generic error. Any other value
		// shows nothing.
		if (task.isDone()) {
			DialogUtils.showInformation("Database successfully backed up.",
					"Database Backed Up");
		} else {
			if (task.getProgressValue() == INVALID_LOCATION)
				DialogUtils.showError("SelnoVik was not able to backup your database because the location:\n"
						+ backupFile
						+ "\n"
						+ "is not valid OR not available.",
						"Error Backing up Database");
			else if (task.getProgressValue() == VERIFY_ERROR)
				DialogUtils.showError("There was an error verifying your backed up database file.\n"
						+ "The backed up database file is corrupted. Please try again.\n\n"
						+ "If this issue persists contact SelnoVik Support.",
						"Error Backing up Database");
			else if (task.getProgressValue() == IO_ERROR) {
				DialogUtils.showError(
						"There was an error backing up your backup database file:\n" + errorMessage,
						"Error Backing up Database");
			} else if (task.getProgressValue() == GENERIC_ERROR) {
				ErrorDialog
						.show("4565546855pm - Error backing up the backup database file.\n" + errorMessage, false);
			}
		}
	}

	/**
	 * Adds .ran unless the path already ends with it, and the match is case-sensitive: "backup"
	 * becomes "backup.ran", "backup.ran" stays as it is, and "backup.RAN" becomes
	 * "backup.RAN.ran".
	 */
	private String withRanExtension(String path) {
		if (path.endsWith(".ran"))
			return path;
		else
			return path + ".ran";
	}

	/**
	 * A blank field opens the save chooser; otherwise the typed path, with .ran added if it is
	 * missing, is backed up.
	 */
	void onBackupClicked() {
		if (TextUtils.isNullOrBlank(backupPathField.getText()))
			browseBackupFile();
		else
			backupDatabase(new File(withRanExtension(backupPathField.getText())));
	}

	void browseBackupFile() {
		// The chooser starts from the field's text with .ran added; for an empty field that
		// suggestion is just ".ran".
		File file = FileDialogs.chooseSaveFile(withRanExtension(backupPathField.getText()), this);
		if (file == null) {
			return;
		}

		// A name typed in the chooser without the suffix still gets .ran, so the backup file
		// always has the extension that restoreDatabase requires.
		if (!file.getName().endsWith(".ran"))
			file = new File(withRanExtension(file.getAbsolutePath()));

		backupPathField.setText(file.getAbsolutePath());
		backupDatabase(file);
	}
}
