package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Listener for the email button of the contact button panel.
 */

class EmailButtonListener2 extends BusyGuardedActionListener {

    final ContactListPanel owner;

    EmailButtonListener2(ContactListPanel owner, UiContext context, boolean ignoreDoubleClick) {

        // The flag goes to the busy guard so repeated clicks on the email button can be ignored.
        super(context, ignoreDoubleClick);

        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        // Email is routed back through the owning panel.
        owner.onEmailClicked(e);
    }
}
