/*
 * A label that switches on text antialiasing in the graphics it is handed before the normal label
 * painting runs, so its text, HTML included, is drawn smoothed.
 */
package com.selnovik;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

class AntialiasedLabel2 extends JLabel {

  final UpgradeDialog upgradeDialog;

  AntialiasedLabel2(UpgradeDialog upgradeDialog) {
    this.upgradeDialog = upgradeDialog;
  }

  @Override
  public void paintComponent(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;

    g2d.setRenderingHint(
        RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    super.paintComponent(g);
  }
}
