/*
 * Connects the edit tab's save button to InvoiceEditTab.save, which does nothing unless the tab
 * has unsaved changes.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class SaveButtonListener3 extends ActionHandler {
	final InvoiceEditTab owner;

	//---------------------------------------------------------------
	public SaveButtonListener3(InvoiceEditTab owner, UiContext context) {
		super(context, true);
		this.owner = owner;
	}

	//---------------------------------------------------------------
	@Override
	public void onAction(ActionEvent e) {
		owner.save();
	}
	
	//---------------------------------------------------------------
}
