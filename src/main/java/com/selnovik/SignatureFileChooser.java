/*
 * Shows a file dialog titled for finding a signature, with its approve button labelled "Save". It
 * returns the chosen file, or null when the dialog ends in any way other than approval.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;

public class SignatureFileChooser {

    public static File chooseSignatureFile(String startDir, Component dialogParent) {
        FileChooser dlg = new FileChooser(startDir);
        dlg.setDialogTitle("Find Signature File");
        int i = dlg.showDialog(dialogParent, "Save");
        return i == FileChooser.APPROVE_OPTION ? dlg.getSelectedFile() : null;
    }
}
