/*
 * Paints the header's title tab. It fills a shadow-coloured 184×25 rectangle, then a triangle out
 * to x=199 for a slanted right edge. It then draws the parent's current title in bold 13pt Arial
 * with text antialiasing at baseline y=17. Because the title is read on each paint, a change shows
 * after the next repaint.
 */
package com.selnovik;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class TitlePanel extends JPanel {

  final ImportExportPanel parent;

  TitlePanel(ImportExportPanel parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void paint(Graphics g) {
    g.setColor(UiColors.SHADOW);
    g.fillRect(0, 0, 184, 25);
    g.fillPolygon(new int[] {184, 199, 184}, new int[] {0, 0, 25}, 3);

    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setFont(new Font("Arial", Font.BOLD, 13));
    g.setColor(UiColors.TEXT);
    g.drawString(parent.title, 0, 17);
  }
}
