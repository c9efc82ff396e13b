/*
 * License panel inside LandlordDialog that turns its save and clear actions into the dialog's OK
 * and cancel results. It writes result before hiding the dialog, so the caller sees the final
 * value.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

class LandlordDialogPanel extends LicensePanel {

    final LandlordDialog dialog;

    public LandlordDialogPanel(LandlordDialog dialog, int n, UiContext parentUi) {
        super(n, parentUi);
        this.dialog = dialog;
        setPromptWhenUnlicensed(false);
    }

    @Override
    public void saveLicense() {
        // The superclass save runs first, so the license is processed before the dialog is marked
        // OK and closed.
        super.saveLicense();
        dialog.result = LandlordDialog.RESULT_OK;
        dialog.closeDialog();
    }

    @Override
    public void clearLicenseCode() {
        dialog.result = LandlordDialog.RESULT_CANCEL;
        dialog.closeDialog();
    }

}
