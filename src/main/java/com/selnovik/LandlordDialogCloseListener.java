/*
 * Hides the landlord dialog when its window is being closed, leaving the dialog's result
 * unchanged.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LandlordDialogCloseListener extends WindowAdapter {

    final LandlordDialog dialog;

    LandlordDialogCloseListener(LandlordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        dialog.dismiss();
    }

}
