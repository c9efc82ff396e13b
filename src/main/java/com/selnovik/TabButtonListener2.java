/*
 * Routes clicks from an AbstractTabbedPanel's buttons by identity. New, List and Delete go to
 * their handlers; extra buttons share this listener but are ignored here.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class TabButtonListener2 extends BusyGuardedActionListener {
	final AbstractTabbedPanel owner;

	public TabButtonListener2(AbstractTabbedPanel owner, UiContext context) {
		super(context, true);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e) {
		Object source = e.getSource();
		if (source == owner.newButton) {
			owner.onNew(e);
		} else if (source == owner.listButton) {
			owner.onList(e);
		} else if (source == owner.deleteButton) {
			owner.onDelete(e);
		}
	}
}
