/*
 * Paints the "Analysis" tab shape as a filled 184 by 25 pixel block in the accent colour. A
 * triangle from x 184 to 199 gives it a slanted right edge, and bold antialiased text is drawn on
 * top.
 */
package com.selnovik;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class AnalysisTabPanel extends JPanel
{

	final AmortizationPanel owner;

	AnalysisTabPanel(AmortizationPanel r)
	{
		super();
		owner = r;
	}

	@Override
	public void paint(Graphics g)
	{
		g.setColor(UiColors.ACCENT);
		g.fillRect(0, 0, 184, 25);
		g.fillPolygon(new int[] { 184, 199, 184 }, new int[] { 0, 0, 25 }, 3);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font("Arial", Font.BOLD, 13));
		g.setColor(UiColors.TAB_TEXT);
		// A baseline at y 17 keeps the text inside the 25px-high shape.
		g.drawString("Analysis", 0, 18 - 1);
	}
}
