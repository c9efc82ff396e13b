/*
 * Opens the downloads address through the upgrade dialog's openUrl on any click on the download
 * link label.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UpgradeDownloadMouseListener extends MouseAdapter {

  final UpgradeDialog upgradeDialog;

  UpgradeDownloadMouseListener(UpgradeDialog upgradeDialog) {
    this.upgradeDialog = upgradeDialog;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    upgradeDialog.openUrl("http://www.propertydesk.example/downloads");
  }
}
