/*
 * Forwards each frequency combo action to the owner's updateFrequencyView, so the visible card and
 * the detail label follow the selection.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrequencyChangeListener implements ActionListener {
    final BackupSettingsPanel owner;

    FrequencyChangeListener(final BackupSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.updateFrequencyView();
    }
}
