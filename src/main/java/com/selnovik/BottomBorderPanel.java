/*
 * Draws a two-pixel bottom edge: a white line on the second-to-last row and a shadow-coloured line
 * on the last row. Because paint is overridden without calling super, no background or children
 * are painted.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class BottomBorderPanel extends JPanel {

  final ImportExportPanel parent;

  BottomBorderPanel(ImportExportPanel parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void paint(Graphics g) {
    g.setColor(Color.white);
    g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
    g.setColor(UiColors.SHADOW);
    g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
  }
}
