/*
 * Two JFileChooser helpers: a save dialog for the backup target and an open dialog, limited to
 * files and filtered to "ran", for the restore source. Each opens at the given path and returns
 * the selected File only on approval; otherwise it returns null.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class DatabaseFileChooser {

  public static File chooseBackupFile(String currentFile, Component parent) {
    JFileChooser chooser = new JFileChooser(currentFile);
    chooser.setDialogTitle("Backup Database");

    // No filter is set here, so any name can come back; DatabaseBackupPanel adds the ".ran" suffix
    // afterwards.
    if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
      return chooser.getSelectedFile();
    }
    return null;
  }

  public static File chooseRestoreFile(String currentFile, Component parent) {
    JFileChooser chooser = new JFileChooser(currentFile);
    chooser.setDialogType(JFileChooser.OPEN_DIALOG);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Restore Database");
    chooser.setFileFilter(new ExtensionFileFilter("ran", "Database Backup File"));

    if (chooser.showDialog(parent, "Restore") == JFileChooser.APPROVE_OPTION) {
      return chooser.getSelectedFile();
    }

    return null;
  }
}
