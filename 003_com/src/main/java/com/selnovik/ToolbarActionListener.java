package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/**
 * One listener serves the QIF panel's four buttons and dispatches by source identity: the browse
 * buttons open a chooser, export and import run on the path already in the field.
 */
class ToolbarActionListener extends BusyGuardedActionListener {
	final QifTransferPanel panel;

	ToolbarActionListener(QifTransferPanel panel, UiContext context) {
		super(context, true);
		this.panel = panel;
	}

	@Override
	public void onAction(ActionEvent e) {
		Object source = e.getSource();
		if (source == panel.exportButton) {
			panel.exportToPath();
		} else if (source == panel.browseExportButton) {
			panel.chooseExportFile();
		} else if (source == panel.importButton) {
			panel.importFromPath();
		} else if (source == panel.browseImportButton) {
			panel.chooseImportFile();
		}
	}
}
