/*
 * Reacts to a change in either filter combo. It applies the date range and the selected tenant's
 * ID to the receipt table, reloads the table, and stores both choices as user settings that
 * ReceiptsPanel.loadFilters reads back.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ReceiptFilterListener extends BusyGuardedActionListener
{
   final ReceiptsPanel receiptsPanel;

   public ReceiptFilterListener(ReceiptsPanel panel, UiContext uiContext)
   {
      super(uiContext, true);

      this.receiptsPanel = panel;
   }

   @Override
   public void onAction(ActionEvent evt)
   {
      this.receiptsPanel.receiptListPanel.getReceiptTable().setFilter(this.receiptsPanel.dateRangeCombo.getSelectedCategory());
      // The selected item must be a Tenant. The tenant ID is stored below as a string and the date
      // range as an integer code.
      this.receiptsPanel.receiptListPanel.getReceiptTable().setFilterId(((Tenant)this.receiptsPanel.tenantCombo.getSelectedItem()).getID());
      this.receiptsPanel.receiptListPanel.getReceiptTable().reloadData();

      UserSession.setUserSetting("receiptFilter.tenant", (Object) Integer.toString(this.receiptsPanel.tenantCombo.getSelectedId()));
      UserSession.setUserSetting("receiptFilter.dateRange", Integer.valueOf(this.receiptsPanel.dateRangeCombo.getSelectedCategory().getCode()));
   }
}
