/*
 * Sends each click to the InvoicePanel method that matches the source button, checking view, new
 * and delete in turn; any other source does nothing.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class InvoiceButtonListener extends BusyGuardedActionListener {

  final InvoicePanel panel;

  public InvoiceButtonListener(InvoicePanel panel, UiContext uiContext) {
    super(uiContext, true);
    this.panel = panel;
  }

  @Override
  public void onAction(ActionEvent ev) {
    Object source = ev.getSource();
    if (source == panel.viewButton)
      panel.viewSelected();
    else if (source == panel.newButton)
      panel.onNewInvoice(ev);
    else if (source == panel.deleteButton) {
      panel.deleteSelected();
    }
  }
}
