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
    // A frame close only hides the dialog; dispose happens on the OK path.
    dialog.closeWindow();
  }
}
