/*
 * Draws a two-line rule along its bottom edge: white on the second-to-last pixel row and the
 * accent color on the last row.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class BottomRulePanel extends JPanel
{
  final VersionPanel owner;
  
  BottomRulePanel(final VersionPanel versionPanel)
  {
    owner = versionPanel;
  }
  
  @Override
  public void paint(final Graphics g)
  {
    g.setColor(Color.white);
    g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
    g.setColor(UiColors.ACCENT);
    g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
  }
}
