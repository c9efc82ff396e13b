/*
 * Forwards each action from the type combo to UserFormPanel.onUserTypeChanged, which shifts the
 * rows and reloads the linked selector.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserTypeChangeListener implements ActionListener
{
  final UserFormPanel form;

  UserTypeChangeListener(UserFormPanel form)
  {
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    form.onUserTypeChanged();
  }
}
