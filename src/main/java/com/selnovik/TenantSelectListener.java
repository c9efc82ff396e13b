/*
 * On building or unit combo actions, fills the tenant from the location, but only when no tenant
 * is selected (ID -1), so a chosen tenant stays.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class TenantSelectListener extends ComboBoxSelectionListener
{
  final AccountingEntryPanel owner;
  
  public TenantSelectListener(final AccountingEntryPanel accountingEntryPanel, final com.drarara.ui.UiContext mainWorkArea)
  {
    super(mainWorkArea, false);
    owner = accountingEntryPanel;
  }
  
  @Override
  public void onAction(final ActionEvent event)
  {
    if (owner.tenantField != null) {
      if (owner.tenantField.getSelectedId() == -1) {
        owner.syncTenantFromUnit();
      }
    }
  }
}
