package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Re-evaluates the email fields' visibility each time the report output combo fires an action.
 */
class OwnerActionListener extends ActionHandler {

	final LandlordPackagePanel panel;

	OwnerActionListener(LandlordPackagePanel panel, UiContext uiContext){
		super(uiContext);
		this.panel = panel;
	}

	@Override
	public void onAction(ActionEvent e) {
		panel.updateReportOutputFields();
	}
}
