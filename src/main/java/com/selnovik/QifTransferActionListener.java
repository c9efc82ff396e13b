/*
 * Busy-guarded listener for the QIF transfer panel's four buttons. It compares the event source by
 * identity with each of the owner's buttons and calls the matching export, import or browse
 * method; any other source does nothing.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class QifTransferActionListener extends BusyGuardedActionListener {
    final QifTransferPanel owner;

    public QifTransferActionListener(QifTransferPanel qifTransferPanel, UiContext context) {
        super(context, true);
        this.owner = qifTransferPanel;
    }

    @Override
    public void onAction(ActionEvent e) {
        Object source = e.getSource();
        if (source == owner.exportButton) {
            owner.exportToPath();
        } else if (source == owner.browseExportButton) {
            owner.chooseExportFile();
        } else if (source == owner.importButton) {
            owner.importFromPath();
        } else if (source == owner.browseImportButton) {
            owner.chooseImportFile();
        }
    }
}
