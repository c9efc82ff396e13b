/*
 * Sends each click to the PaymentsTabPanel method that matches the source button: new adds, remove
 * flags and view edits a payment; any other source does nothing.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class PaymentButtonListener extends BusyGuardedActionListener {

  final PaymentsTabPanel panel;

  public PaymentButtonListener(PaymentsTabPanel panel, UiContext uiContext) {
    super(uiContext, true);
    this.panel = panel;
  }

  @Override
  public void onAction(ActionEvent ev) {
    Object source = ev.getSource();
    if (source == panel.newButton)
      panel.addPayment();
    else if (source == panel.removeButton)
      panel.removePayment();
    else if (source == panel.viewButton)
      panel.editPayment();
  }
}
