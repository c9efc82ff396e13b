/*
 * Reacts to a change in any of the five filter combos of a WorkorderPanel by copying every current
 * selection into its WorkorderTable. It then saves the selections as user settings under the keys
 * that WorkorderPanel.loadFilters reads back, and refreshes the table.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class WorkorderFilterListener extends ActionHandler
{
  final WorkorderPanel panel;

  public WorkorderFilterListener(WorkorderPanel paramWorkorderPanel, UiContext paramUiContext)
  {
    super(paramUiContext, true);
    this.panel = paramWorkorderPanel;
  }

  @Override
  public void onAction(ActionEvent paramActionEvent)
  {
    this.panel.workorderTable.setDateFilter(this.panel.dateRangeCombo.getSelectedCategory());
    this.panel.workorderTable.setStatusFilter(this.panel.statusCombo.getSelectedIndex());
    this.panel.workorderTable.setPriorityFilter(this.panel.priorityCombo.getSelectedIndex());
    this.panel.workorderTable.setBuildingFilter(this.panel.locationFilter.getSelectedBuildingId());
    this.panel.workorderTable.setUnitFilter(this.panel.locationFilter.getSelectedUnitId());
    // The date range is saved as the Integer code of its category and read back with getIntValue;
    // status, priority, building and unit are saved as decimal strings of an index or id and read
    // back with Integer.parseInt or parseStatusIndex.
    UserSession.setUserSetting("workorderFilter.dateRange", 
      Integer.valueOf(this.panel.dateRangeCombo.getSelectedCategory().getCode()));

    UserSession.setUserSetting("workorderTypeFilter.statusType", 
      (Object)Integer.toString(this.panel.statusCombo.getSelectedIndex()));

    UserSession.setUserSetting("workorderTypeFilter.priorityType", 
      (Object)Integer.toString(this.panel.priorityCombo.getSelectedIndex()));

    UserSession.setUserSetting("workorderTypeFilter.building", 
      (Object)Integer.toString(this.panel.locationFilter.getSelectedBuildingId()));
    UserSession.setUserSetting("workorderTypeFilter.unit", (Object)Integer.toString(this.panel.locationFilter.getSelectedUnitId()));

    // The refresh comes last so the query uses the filters set above.
    this.panel.workorderTable.refresh();
  }
}
