/*
 * Routes clicks from the list panel's view, new and delete buttons to the matching panel method by
 * comparing the event source. Events from any other source are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ReceiptListActionListener extends BusyGuardedActionListener
{
   final ReceiptListPanel panel;

   public ReceiptListActionListener(ReceiptListPanel panel, UiContext uiContext)
   {
      super(uiContext, true);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent evt)
   {
      Object source = evt.getSource();

      if (source == this.panel.viewButton)
      {
         this.panel.viewReceipt();
      }
      else if (source == this.panel.newButton)
      {
         this.panel.newReceipt(evt);
      }
      else if (source == this.panel.deleteButton)
      {
         this.panel.deleteSelected();
      }
   }
}
