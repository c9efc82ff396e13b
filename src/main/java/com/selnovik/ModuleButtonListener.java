/*
 * Turns clicks on ImportExportPanel's three module buttons into the matching select method. It
 * then repaints so TitlePanel draws the new title. The module and true are passed to
 * BusyGuardedActionListener, which calls onAction.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class ModuleButtonListener extends BusyGuardedActionListener {

  final ImportExportPanel panel;

  public ModuleButtonListener(ImportExportPanel panel, UiContext module) {
    super(module, true);
    this.panel = panel;
  }

  @Override
  public void onAction(ActionEvent event) {
    // Each select method repeats this reset. An event from any other source just leaves all
    // buttons unselected and repaints.
    panel.deselectAll();
    Object source = event.getSource();

    if (source == panel.outlookButton) {
      panel.selectOutlook();
    } else if (source == panel.databaseButton) {
      panel.selectDatabase();
    } else if (source == panel.qifButton) {
      panel.selectQif();
    }
    panel.repaint();
  }
}
