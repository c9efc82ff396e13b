package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class LetterheadFileChooser{
	
	/**
	 * Lets the user choose a letterhead image file.
	 * @param initialFilename the file name the chooser starts with
	 * @param parent the parent component of the dialog
	 * @return the chosen file, or null if the dialog was not approved
	 */
	public static File chooseFile(String initialFilename, Component parent) {
		ImageFileChooser chooser = new ImageFileChooser(initialFilename);
		chooser.setDialogTitle("Find Letterhead File");
		// Only approval returns the file. Cancelling, closing the dialog or an error all return
		// null.
		int response = chooser.showDialog(parent, "Save");
		if (response == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		} else {
			return null;
		}
	}
	
}
