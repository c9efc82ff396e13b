/*
 * Handles the Browse button. It opens FolderChooser at the trimmed current folder text, anchored
 * to the clicked button, and writes the absolute path of a chosen folder back to the owner's
 * field; a cancelled dialog leaves the field unchanged.
 */
package com.selnovik;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class BrowseActionListener implements ActionListener {
    final BackupSettingsPanel owner;

    BrowseActionListener(final BackupSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final File backupFolder = FolderChooser.chooseFolder(owner.backupFolderField.getText()
                .trim(), (Component) e.getSource());
        if (backupFolder != null) {
            owner.backupFolderField.setText(backupFolder.getAbsolutePath());
        }
    }
}
