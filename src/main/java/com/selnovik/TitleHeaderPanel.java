/*
 * Paints the version header: an accent bar 184 by 25 pixels ending in a triangle that reaches x
 * 199, the width of its layout column.
 */
package com.selnovik;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class TitleHeaderPanel extends JPanel
{
  final VersionPanel owner;
  
  TitleHeaderPanel(final VersionPanel versionPanel)
  {
    owner = versionPanel;
  }
  
  @Override
  public void paint(final Graphics g)
  {
    g.setColor(UiColors.ACCENT);
    g.fillRect(0, 0, 184, 25);
    g.fillPolygon(new int[] { 184, 199, 184 }, new int[] { 0, 0, 25 }, 3);
    
    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setFont(new Font("Arial", Font.BOLD, 13));
    g.setColor(UiColors.HEADER_TEXT);
    // The owner's headerText is drawn in bold antialiased type from x 0 on baseline 17, inside the
    // 25-pixel bar.
    g.drawString(owner.headerText, 0, 17);
  }
}
