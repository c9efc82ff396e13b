/*
 * Sends clicks on a SaveCancelPanel's Cancel and Save buttons to its onCancel and onSave, telling
 * them apart by comparing the event source with each button; clicks from any other source do
 * nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Register for SaveCancelPanel Cancel / Save buttons
 */
class SaveCancelActionListener extends BusyGuardedActionListener {

	final SaveCancelPanel owner;

	public SaveCancelActionListener(SaveCancelPanel owner, UiContext context) {
		super(context, true);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e) {
		final Object source = e.getSource();
		if (source == this.owner.cancelButton) {
			this.owner.onCancel();
		} else if (source == this.owner.saveButton) {
			this.owner.onSave();
		}
	}
}
