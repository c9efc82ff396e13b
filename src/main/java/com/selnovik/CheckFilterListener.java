/*
 * Runs when any of CheckPanel's four filter controls fires. It copies the date range, account,
 * payee type and status selections into the check list and saves each under a checkFilter user
 * setting, which CheckPanel.restoreFilters reads back with the same keys. It then refreshes the
 * list. The date range is saved by its code, the account by its id, and payee type and status by
 * their selected index.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class CheckFilterListener extends BusyGuardedActionListener
{
  final CheckPanel panel;

  public CheckFilterListener(CheckPanel checkPanel,
      UiContext uiContext)
  {
    super(uiContext, false);
    this.panel = checkPanel;
  }

  @Override
  public void onAction(ActionEvent e)
  {
    panel.checkList.setDateRange(panel.dateRangeField
        .getSelectedCategory());
    panel.checkList.setAccountFilter(panel.accountField
        .getSelectedAccountId());
    panel.checkList.setPayeeTypeFilter(panel.payeeTypeField
        .getSelectedIndex());
    panel.checkList
        .setStatusFilter(panel.statusField.getSelectedIndex());

    UserSession.setUserSetting("checkFilter.dateFilter", panel.dateRangeField
        .getSelectedCategory().getCode());

    UserSession.setUserSetting("checkFilter.accountFilter", panel.accountField.getSelectedAccountId());

    UserSession.setUserSetting(
        "checkFilter.payeeTypeFilter", panel.payeeTypeField.getSelectedIndex());

    UserSession.setUserSetting(
        "checkFilter.checkStatusFilter", panel.statusField.getSelectedIndex());

    // Refresh runs last, after all four filters are set, so the reload sees the whole new
    // combination and not a partly updated one.
    panel.checkList.refresh();
  }
}
