/*
 * Routes clicks from a LicensePanel's Cancel and Save buttons, matched by reference against the
 * event source, to clearLicenseCode and saveLicense; other sources are ignored. The UI context and
 * a true flag are handed to the base class.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class LicenseButtonListener extends BusyGuardedActionListener {

    final LicensePanel owner;

    public LicenseButtonListener(LicensePanel owner, UiContext owner1) {
        super(owner1, true);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        Object source = e.getSource();
        if (source == owner.cancelButton) {
            owner.clearLicenseCode();
        } else if (source == owner.saveButton) {
            owner.saveLicense();
        }
    }

}
