/*
 * Shows an "Add" file chooser titled for image files and returns the chosen files, or null when
 * the dialog is not approved. On the Swing event thread the dialog runs directly; from any other
 * thread it is handed to that thread with invokeAndWait, and the option code comes back through a
 * FileChooserResult.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageFileChooser2 {

    private static Logger LOG = LoggerFactory.getLogger(ImageFileChooser2.class);

    public ImageFileChooser2() {
    }

    public static File[] chooseImageFiles(Component parentComponent) {
        return chooseImageFiles(null, parentComponent);
    }

    public static File[] chooseImageFiles(String initialDirectory, Component parentComponent) {
        FileChooserResult result = new FileChooserResult();
        FileChooser fileChooser = new FileChooser(initialDirectory);
        fileChooser.setDialogTitle("Find Image Files");
		if (SwingUtilities.isEventDispatchThread()) {
			result.result = fileChooser.showDialog(parentComponent, "Add");
		} else {
			try {
				// invokeAndWait blocks until the dialog closes, so result.result is set before it
				// is read below; any failure is logged and rethrown as a SupportException.
				SwingUtilities.invokeAndWait(new FileChooserRunnable(result, fileChooser, parentComponent));
			} catch (Exception ite) {
				LOG.error(ite.getMessage(), ite);
				throw new SupportException("1202131131pm - Error in GUI code - please contact Tenantdesk Support");
			}
		}
        File[] files = null;
        if (result.result == JFileChooser.APPROVE_OPTION) {
            files = fileChooser.getSelectedFiles();
        }
        return files;
    }
}
