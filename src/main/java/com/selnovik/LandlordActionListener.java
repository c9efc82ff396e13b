/*
 * Routes clicks on the browse panel's view, new and delete buttons to the matching panel method.
 * It tells the buttons apart by comparing the event source with each button instance.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class LandlordActionListener extends BusyGuardedActionListener {
    
    final LandlordBrowsePanel panel;

    public LandlordActionListener(LandlordBrowsePanel panel, UiContext parentUi) {
        super(parentUi, true);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent actionevent) {
        // A source that is none of the three buttons falls through every branch and does nothing.
        Object source = actionevent.getSource();
        if (source == panel.viewButton) {
            panel.viewSelected();
        } else if (source == panel.newButton) {
            panel.createNew(actionevent);
        } else if (source == panel.deleteButton) {
            panel.deleteSelected();
        }
    }
  
    
}
