package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import com.drarara.ui.Context;

class UserTableReloadAction extends BaseFormListener
{
  final Context context;
  final UserListTable table;

  UserTableReloadAction(UserListTable table, Context listenerContext, boolean enabled, Context context)
  {
    super(listenerContext, enabled);
    this.table = table;
    this.context = context;
  }

  @Override
  public void onAction(ActionEvent e)
  {
    // Queued on the Swing event thread, where the reload runs after the current event finishes.
    SwingUtilities.invokeLater(new UserTableReloadTask(this));
  }
}
