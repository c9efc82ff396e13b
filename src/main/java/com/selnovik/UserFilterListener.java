/*
 * Applies the three filter combos of a UserListPanel2 to its table. Each selected value is stored
 * as a user preference under the same keys the panel reads back in refreshTable, and the table is
 * reloaded once all three filters are set.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.WorkArea;

class UserFilterListener extends BaseFormListener
{
  final UserListPanel2 panel;

  public UserFilterListener(UserListPanel2 panel, WorkArea context)
  {
    super(context, true);
    this.panel = panel;
  }

  @Override
  public void onAction(ActionEvent e)
  {
    panel.userTable.setConnectionFilter(panel.connectionFilter.getSelectedValue());
    panel.userTable.setStatusFilter(panel.statusFilter.getSelectedValue());
    panel.userTable.setTypeFilter(panel.typeFilter.getSelectedValue());

    // Save the new filter values to the user preferences
    saveFilter("userFilter.connectionFilter", panel.connectionFilter.getSelectedValue());
    saveFilter("userFilter.statusFilter", panel.statusFilter.getSelectedValue());
    saveFilter("userFilter.typeFilter", panel.typeFilter.getSelectedValue());

    // The reload comes last, so the query sees all three new filter values at once.
    panel.userTable.reload();
  }

  /**
   * A missing preference is created as a new Batch under the key. A value equal to the stored one
   * returns early, so nothing is saved.
   */
  private void saveFilter(String key, int value)
  {
    // Get the stored value in the user preferences
    Link filter = UserSession.getUserPreference(key);
    if (filter == null)
    {
      filter = new Batch(key);
    }

    // Verify that the value has changed
    if (filter.getValue().equals(value))
    {
      return;
    }

    filter.setValue(value);
    UserSession.saveUserPreference(filter);
  }
}
