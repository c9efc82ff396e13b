/*
 * Flags the license panel's save button as needing saving on every insert, removal or attribute
 * change in a watched field. LicensePanel detaches this listener while it loads saved values, so
 * loading does not set the flag.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LicenseFieldListener implements DocumentListener {
    final LicensePanel owner;

    public LicenseFieldListener(LicensePanel owner) {
        this.owner = owner;
    }

    @Override
    public void changedUpdate(DocumentEvent e) { owner.updateSaveButton(); }
    @Override
    public void insertUpdate(DocumentEvent e) { owner.updateSaveButton(); }
    @Override
    public void removeUpdate(DocumentEvent e) { owner.updateSaveButton(); }
}
