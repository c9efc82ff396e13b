/*
 * Hides and disposes the upgrade dialog when its OK button fires; other sources are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpgradeActionListener implements ActionListener {

  final UpgradeDialog dialog;

  UpgradeActionListener(UpgradeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == dialog.okButton) {
      dialog.dismiss();
    }
  }
}
