/*
 * Routes clicks from the letterhead panel's Get and Remove buttons to its chooseImage and
 * removeImage methods by comparing the event source; other sources are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Handles the buttons of the letterhead panel.
 */
class LetterheadActionListener extends BusyGuardedActionListener {

	final LetterheadPanel panel;

	public LetterheadActionListener(LetterheadPanel panel, UiContext context) {
		super(context, true);
		this.panel = panel;
	}
	
	@Override
	public void onAction(ActionEvent event) {
	
		Object source = event.getSource();
	
		if ( source == panel.getButton ) {
			
			panel.chooseImage();
	
		} else if ( source == panel.removeButton) {
		
			panel.removeImage();
		
		}
	}
	
}
