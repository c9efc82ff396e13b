/*
 * Routes clicks from the view, new and delete buttons of a UserListPanel2 to the matching panel
 * method by comparing the event source; any other source is ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.WorkArea;

class UserListButtonListener extends BaseFormListener
{
  final UserListPanel2 panel;

  public UserListButtonListener(UserListPanel2 panel, WorkArea context)
  {
    super(context, true);
    this.panel = panel;
  }

  @Override
  public void onAction(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == panel.viewButton)
    {
      panel.viewSelectedUser();
    }
    else if (source == panel.newButton)
    {
      panel.addNewUser(e);
    }
    else if (source == panel.deleteButton)
    {
      panel.deleteSelectedUsers();
    }
  }
}
