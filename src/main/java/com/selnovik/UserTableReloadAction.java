/*
 * Reacts to connection events for a UserListTable by posting a UserTableReloadTask to the Swing
 * event thread rather than reloading on the calling thread.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import com.drarara.ui.WorkArea;

class UserTableReloadAction extends BaseFormListener
{
  final WorkArea context;
  final UserListTable table;

  UserTableReloadAction(UserListTable table, WorkArea listenerContext, boolean enabled, WorkArea context)
  {
    super(listenerContext, enabled);
    this.table = table;
    this.context = context;
  }

  @Override
  public void onAction(ActionEvent e)
  {
    SwingUtilities.invokeLater(new UserTableReloadTask(this));
  }
}
