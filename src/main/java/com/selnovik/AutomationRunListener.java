/*
 * Forwards each run button click to the list panel's runAutomation through the busy-guarded
 * listener base.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class AutomationRunListener extends BusyGuardedActionListener {
  final AutomationListPanel panel;

  AutomationRunListener(AutomationListPanel listPanel, UiContext context) {
    super(context);
    this.panel = listPanel;
  }

  @Override
  public void onAction(ActionEvent e) {
    panel.runAutomation();
  }
}
