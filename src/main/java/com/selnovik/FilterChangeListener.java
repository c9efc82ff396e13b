/*
 * Handles a change of the browse panel's status combo. It gives the chosen status to the landlord
 * list as its filter, stores it as the user's filter setting and reloads the list.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class FilterChangeListener extends BusyGuardedActionListener {
   
    final LandlordBrowsePanel panel;
    
    public FilterChangeListener(LandlordBrowsePanel panel, UiContext parentUi) {
        super(parentUi, false);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent actionevent) {
        // The filter is set before refresh so the reload queries with the newly chosen status.
        panel.landlordList.loadPreference(panel.statusCombo.getSelectedItem().toString());
        UserSession.setUserSetting("landlordFilter.landlordStatusFilter", panel.statusCombo.getSelectedItem());
        panel.landlordList.refresh();
    }
}
