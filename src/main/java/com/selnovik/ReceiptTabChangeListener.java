/*
 * Refreshes the newly selected receipts tab, but only when that tab is showing its table. When no
 * tab is selected nothing happens. Each tab must be an AbstractTablePanel for the cast to succeed.
 */
package com.selnovik;

import javax.swing.event.ChangeEvent;

import com.drarara.ui.UiContext;

class ReceiptTabChangeListener extends GuardedChangeListener
{
   final ReceiptsPanel receiptsPanel;

   ReceiptTabChangeListener(ReceiptsPanel panel, UiContext uiContext)
   {
      super(uiContext);

      this.receiptsPanel = panel;
   }

   @Override
   public void onStateChanged(ChangeEvent evt)
   {
      AbstractTablePanel panel = (AbstractTablePanel)this.receiptsPanel.tabbedPane.getSelectedComponent();

      if ((panel != null) && 
         (panel.isTableShown()))
      {
         UiUtil.clearBusy();
         
         panel.refreshTable();
      }
   }
}
