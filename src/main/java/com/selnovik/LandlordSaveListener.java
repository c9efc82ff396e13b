/*
 * Action listener that, through its busy-guarded base class, asks the owner's controller to submit
 * whichever panel is current.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class LandlordSaveListener extends BusyGuardedActionListener {
    final LandlordListPanel2 owner;

    LandlordSaveListener(LandlordListPanel2 owner, UiContext context, boolean busyGuarded) {
        super(context, busyGuarded);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        owner.controller.submitCurrent();
    }

}
