/*
 * Refreshes the owning dialog's contact table each time the contact-type combo fires an action, so
 * the listed people follow the type the user picks.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ContactTypeListener extends ActionHandler {
    final EmailAddressDialog dialog;

    ContactTypeListener(EmailAddressDialog emailAddressDialog, UiContext parent, boolean dirtiness) {
        super(parent, dirtiness);
        this.dialog = emailAddressDialog;
    }

    @Override
    public void onAction(ActionEvent event) {
        dialog.contactList.refresh();
    }
}
