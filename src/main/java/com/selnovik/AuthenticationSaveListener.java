/*
 * Flags the authentication form as changed whenever its checkbox fires an action, by setting the
 * Save button's needs-saving icon.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AuthenticationSaveListener implements ActionListener {
   final AuthenticationPanel panel;

   public AuthenticationSaveListener(AuthenticationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.panel.refreshSaveButton();
   }
}
