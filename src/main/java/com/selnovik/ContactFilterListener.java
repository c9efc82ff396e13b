/*
 * Applies the type filter's selection to the contact table and stores it under
 * contactFilter.typeFilter, the setting ContactListView.refresh reads back. It then reloads the
 * table.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/** Used to listen for item selected events from the type filter */
class ContactFilterListener extends BusyGuardedActionListener {

   final ContactListView listView;
   
   
   
   public ContactFilterListener(ContactListView listView, UiContext uiCon) {
	   
      super(uiCon, false);
      this.listView = listView;

   }

   @Override
   public void onAction(ActionEvent e) {
	   
      listView.table.loadPreference(listView.typeFilter.getSelectedType());
      UserSession.setUserSetting("contactFilter.typeFilter", (Object) listView.typeFilter.getSelectedType());
      listView.table.refresh();
     
   }

}
