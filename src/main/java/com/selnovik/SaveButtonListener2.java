/*
 * Routes save-button clicks to EntryFormComponent.saveScheduled, which saves nothing unless the
 * form is dirty and valid.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

	class SaveButtonListener2 extends BusyGuardedActionListener {

	   final EntryFormComponent form;

	public SaveButtonListener2(EntryFormComponent form,UiContext ctx) {
		super(ctx,true);
	    this.form = form;
	   }

	@Override
	public void onAction(ActionEvent e) {
	    form.saveScheduled();
	}
}
