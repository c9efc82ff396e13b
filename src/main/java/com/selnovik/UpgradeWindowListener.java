package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UpgradeWindowListener extends WindowAdapter {

  final UpgradeDialog dialog;

  UpgradeWindowListener(UpgradeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    // A frame close hides and disposes the dialog, as OK does.
    dialog.closeWindow();
  }
}
