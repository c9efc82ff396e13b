/*
 * Form listener that, on any action, switches its panel to the version-and-license page.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;

import java.awt.event.ActionEvent;

class VersionLicenseListener extends BaseFormListener {

	final VersionLicensePanel panel;

	VersionLicenseListener(VersionLicensePanel panel, WorkArea page, boolean isTopActivator) {
		super(page, isTopActivator);
		this.panel = panel;
	}

	@Override
	public void onAction(ActionEvent e) {
		panel.showVersionPage();
	}
}
