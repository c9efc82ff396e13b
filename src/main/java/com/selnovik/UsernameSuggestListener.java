/*
 * When the vendor selection changes and the username field is blank, fills in the selected
 * vendor's name as the username. A username that is already filled in is never overwritten.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsernameSuggestListener implements ActionListener
{
  final UserFormPanel form;

  UsernameSuggestListener(UserFormPanel form)
  {
    this.form = form;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (!TextUtils.isNullOrBlank(form.usernameField.getText()))
    {
      return;
    }
    form.usernameField.setText(form.vendorSelector.getSelectedVendor().getName());
  }
}
