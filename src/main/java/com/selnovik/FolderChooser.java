/*
 * Shows a modal, directories-only chooser that starts at the given path and has a Select Folder
 * button. It returns the chosen folder, or null when the user cancels or the dialog ends with an
 * error.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class FolderChooser {
    public static File chooseFolder(final String existingFolder, final Component parent) {
        final JFileChooser fileChooser = new JFileChooser(existingFolder);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle("Backup Database Folder");

        final int returnVal = fileChooser.showDialog(parent, "Select Folder");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            return fileChooser.getSelectedFile();
        }

        return null;
    }
}
