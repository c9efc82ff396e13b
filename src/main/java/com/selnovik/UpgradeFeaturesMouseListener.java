/*
 * Opens a fixed support address through the upgrade dialog's openUrl on any click on the features
 * link label.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UpgradeFeaturesMouseListener extends MouseAdapter {

  final UpgradeDialog upgradeDialog;

  UpgradeFeaturesMouseListener(UpgradeDialog upgradeDialog) {
    this.upgradeDialog = upgradeDialog;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    upgradeDialog.openUrl("http://www.propertydesk.example/support/index.php?pg=kb.book&id=3");
  }
}
