/*
 * Forwards the schedule button's action to ReceiptListPanel2.onSchedule; isExecutor is passed to
 * the base class unchanged.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class ReceiptScheduleListener extends BusyGuardedActionListener {
   final ReceiptListPanel2 panel;

   ReceiptScheduleListener(ReceiptListPanel2 panel, com.drarara.ui.UiContext context, boolean isExecutor) {
      super(context, isExecutor);
      this.panel = panel;
   }

   @Override
   public void onAction(ActionEvent evt) {
      this.panel.onSchedule(evt);
   }
}
