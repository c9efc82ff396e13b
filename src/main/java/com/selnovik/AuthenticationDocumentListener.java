/*
 * Marks the authentication form as needing saving on every kind of text change in its username and
 * password fields, by having the panel switch the Save button's icon.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AuthenticationDocumentListener implements DocumentListener {
   final AuthenticationPanel panel;

   public AuthenticationDocumentListener(AuthenticationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      this.panel.refreshSaveButton();
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      this.panel.refreshSaveButton();
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      this.panel.refreshSaveButton();
   }
}
