/*
 * Static helpers that open a Swing file chooser in the given directory for QIF export or import.
 * Each returns the chosen File, or null when the user does not approve.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class QifFileChoosers {
    public static File showExportDialog(String path, Component parent) {
        JFileChooser chooser = new JFileChooser(path);
        chooser.setDialogTitle("Export To Qif File");
        int response = chooser.showSaveDialog(parent);
        if(response != JFileChooser.APPROVE_OPTION) return null;
        return chooser.getSelectedFile();
    }

    public static File showImportDialog(String path, Component parent) {
        JFileChooser chooser = new JFileChooser(path);
        // Import allows single files only and starts filtered to the qif extension, with an
        // "Import" label on the approve button.
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Import From Qif File");
        chooser.setFileFilter(new ExtensionFileFilter("qif", "Qif File Format"));
        int response = chooser.showDialog(parent, "Import");
        if(response != JFileChooser.APPROVE_OPTION) return null;
        return chooser.getSelectedFile();
    }

}
