/*
 * Dispatches a button event to the panel's calculate, printTable or email method by comparing the
 * event source with the panel's three buttons.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class AmortizationActionListener extends BusyGuardedActionListener {
  final AmortizationPanel2 panel;
  
  public AmortizationActionListener(AmortizationPanel2 inputPanel, UiContext context ) {
    super(context, true);
    this.panel = inputPanel;
  }

  @Override
  public void onAction(ActionEvent e) {
    // Sources are compared by identity, and a source that matches none of the three buttons does
    // nothing.
    Object source = e.getSource();
    if (source == panel.calculateButton)
      panel.calculate();
    if (source == panel.printButton)
      panel.printTable();
    if (source == panel.emailButton)
      panel.email(getPanel());
  }
}
