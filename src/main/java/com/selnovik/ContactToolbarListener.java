/*
 * Chooses a list action by comparing the event source by identity with the view, new and delete
 * buttons of the list view. Events from any other source do nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Dispatches the view, new and delete buttons of the contact list.
 */

class ContactToolbarListener extends BusyGuardedActionListener {

	final ContactListView listView;

	public ContactToolbarListener(ContactListView listView, UiContext uiCon) {

		super(uiCon, true);
		this.listView = listView;

	}

	@Override
	public void onAction(ActionEvent e) {

		Object source = e.getSource();
		
		if ((listView.viewButton == source)) {
			listView.viewSelectedContact();
		} else if (listView.newButton == source) {

			listView.onNewContact(e);
		} else if (listView.deleteButton == source) {

			listView.deleteSelected();

		}

	}
}
