package com.selnovik;

import com.drarara.ui.MainComponent;

import java.awt.Component;
import java.io.File;

/**
 * File choosers for database backups, under the names the programs use; the choosers are those of
 * DatabaseFileChooser.
 */
public class FileDialogs extends DatabaseFileChooser {

	/**
	 * The main component of a program is a Swing component.
	 */
	public static File chooseBackupFile(String currentFile, MainComponent parent) {
		return chooseBackupFile(currentFile, (Component) parent);
	}

	public static File chooseSaveFile(String currentFile, Component parent) {
		return chooseBackupFile(currentFile, parent);
	}

	public static File chooseOpenFile(String currentFile, Component parent) {
		return chooseRestoreFile(currentFile, parent);
	}
}
