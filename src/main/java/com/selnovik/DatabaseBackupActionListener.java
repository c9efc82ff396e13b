package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The four buttons of the server's backup and restore page. A trial licence may neither back up
 * nor restore, as on the desktop.
 */
class DatabaseBackupActionListener implements ActionListener {

	final ServerDatabaseBackupPanel owner;

	DatabaseBackupActionListener(ServerDatabaseBackupPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (isTrialLicense()) {
			DialogUtils.showError("You cannot backup or restore a database with a trial license.\n"
					+ "This feature is only available with a full license.",
					"Not allowed to backup and/or restore database");
			return;
		}
		Object source = event.getSource();
		if (source == owner.browseBackupButton) {
			owner.browseBackupFile();
		} else if (source == owner.saveButton) {
			owner.onBackupClicked();
		} else if (source == owner.browseRestoreButton) {
			owner.browseRestoreFile();
		} else if (source == owner.restoreButton) {
			owner.onRestoreClicked();
		}
	}

	/**
	 * Any failure reading the stored licence counts as a trial.
	 */
	private boolean isTrialLicense() {
		try {
			String[] credentials = SettingService.getAllKeys();
			return LicenseChecker.isTrial(credentials[0], credentials[1]);
		} catch (Exception e) {
			ServerDatabaseBackupPanel.logger.error(e.getMessage(), e);
			return true;
		}
	}
}
