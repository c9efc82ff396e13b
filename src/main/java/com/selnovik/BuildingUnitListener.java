/*
 * On each tenant combo action, fills building and unit from the tenant, but only when no building
 * is selected (ID -1), so an existing location is kept.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class BuildingUnitListener extends ComboBoxSelectionListener
{
  final AccountingEntryPanel owner;
  
  public BuildingUnitListener(final AccountingEntryPanel accountingEntryPanel, final com.drarara.ui.UiContext mainWorkArea)
  {
    super(mainWorkArea, false);
    owner = accountingEntryPanel;
  }
  
  @Override
  public void onAction(final ActionEvent event) {
    if (owner.locationSelector != null) {
      if (owner.locationSelector.getSelectedBuildingId() == -1) {
        owner.syncUnitFromTenant();
      }
    }
  }
}
