/*
 * Handles the save button for ReceiptEditPanel. Each click calls saveReceipt, which does nothing
 * unless the panel has unsaved changes.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class SaveReceiptListener extends BusyGuardedActionListener
{
   final ReceiptEditPanel editPanel;

   public SaveReceiptListener(ReceiptEditPanel panel, UiContext uiContext)
   {
      super(uiContext, true);

      this.editPanel = panel;
   }

   @Override
   public void onAction(ActionEvent evt)
   {
      this.editPanel.saveReceipt();
   }
}
