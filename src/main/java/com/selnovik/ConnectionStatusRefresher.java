/*
 * Keeps the connection label on the user form in step with client connections. It is registered
 * with ClientConnectionHandler, and on each event it rewrites the label, but only while the work
 * area's current page is a UserDetailPanel.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.drarara.ui.WorkArea;

class ConnectionStatusRefresher implements ActionListener
{
  final WorkArea ui;
  final UserFormPanel form;

  ConnectionStatusRefresher(UserFormPanel form, WorkArea ui)
  {
    this.form = form;
    this.ui = ui;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (!(ui.getCurrentPage() instanceof UserDetailPanel))
    {
      return;
    }

    // Set the label according to the current connection status of the edited user
    form.connectionStatusLabel.setText(ClientConnectionHandler.isUserConnected(form.currentUser.getID()) ? "Connected" : "Not Connected");
  }
}
