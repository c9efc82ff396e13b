/*
 * Routes the authentication panel's two buttons: Cancel refills the form from the stored user, and
 * Save validates the input and stores it.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class AuthenticationButtonListener extends BusyGuardedActionListener {
   final AuthenticationPanel panel;

   public AuthenticationButtonListener(AuthenticationPanel panel, com.drarara.ui.UiContext context) {
      super(context, true);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent evt) {
      Object source = evt.getSource();
      // Sources are compared by identity, so events from any other component are ignored.
      if (source == this.panel.cancelButton) {
         this.panel.revert();
      } else if (source == this.panel.saveButton) {
         this.panel.save();
      }

   }
}
