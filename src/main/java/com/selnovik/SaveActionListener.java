/*
 * Connects AccountEditComponent's save button to its save method through an ActionHandler, which
 * receives the UI context and the suppressWhenProcessing flag.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class SaveActionListener extends ActionHandler {

    final AccountEditComponent owner;

    SaveActionListener(AccountEditComponent owner, UiContext ui, boolean suppressWhenProcessing) {
        super(ui, suppressWhenProcessing);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        owner.save();
    }
}
