/*
 * Routes each button action back to the owning ContextButtonPanel by comparing the event source by
 * identity with its new, save, list, print and edit buttons. Events from any other source do
 * nothing.
 */
package com.drarara.ui.components;

import com.selnovik.BusyGuardedActionListener;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ContextButtonListener 
		extends BusyGuardedActionListener {
	final ContextButtonPanel owner;
	public ContextButtonListener (ContextButtonPanel owner, 
			UiContext context) {
		super (context, true);
		this.owner = owner;
	}
	@Override
	public void onAction (ActionEvent tevent) {
		Object tsource = tevent.getSource ();
		if (tsource == owner.newButton) {
			owner.onNew (tevent);
		} else if (tsource == owner.saveButton) {
			owner.save ();
		} else if (tsource == owner.listButton) {
			// Passes true so that an unsaved edit prompts for a save before the view switches to
			// the list.
			owner.goToList (true);
		} else if (tsource == owner.printButton) {
			owner.onPrint (tevent);
		} else if (tsource == owner.editButton) {
			owner.viewItem ();
		}
	}
}
