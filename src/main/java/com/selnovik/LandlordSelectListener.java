/*
 * Refreshes the landlord fields of the given LandlordPackagePanel whenever its onAction override
 * receives an action event.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class LandlordSelectListener extends ActionHandler {

	final LandlordPackagePanel panel;
	
	LandlordSelectListener(LandlordPackagePanel panel, UiContext uiContext){
		super(uiContext);
		this.panel = panel;
	}
	
	@Override
	public void onAction(ActionEvent e) {
		panel.updateLandlordFields();
	}

}
