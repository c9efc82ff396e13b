/*
 * Forwards the email button's action to ReceiptListPanel2.onEmail; isExecutor is passed to the
 * base class unchanged.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class ReceiptEmailListener extends BusyGuardedActionListener {
   final ReceiptListPanel2 panel;

   ReceiptEmailListener(ReceiptListPanel2 panel, com.drarara.ui.UiContext context, boolean isExecutor) {
      super(context, isExecutor);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent evt) {
      this.panel.onEmail(evt);
   }
}
