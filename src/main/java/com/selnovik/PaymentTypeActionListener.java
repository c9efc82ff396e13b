/*
 * A busy-guarded action listener that, on each action, asks its `PaymentTypePanel` to add a
 * payment type under the stored owner context. The context and guard flag are passed to the
 * superclass.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
class PaymentTypeActionListener extends BusyGuardedActionListener {
   final UiContext owner;
   final PaymentTypePanel paymentTypePanel;

   PaymentTypeActionListener(PaymentTypePanel paymentTypePanel, UiContext uiContext, boolean guard, UiContext owner) {
      super(uiContext, guard);
      this.paymentTypePanel = paymentTypePanel;
      this.owner = owner;
   }

   @Override
   public void onAction(ActionEvent e) {
      paymentTypePanel.addPaymentType(owner);
   }
}
