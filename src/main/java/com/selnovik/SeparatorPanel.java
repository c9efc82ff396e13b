/*
 * Draws a two-pixel line along the bottom edge across the full width, white above the accent
 * colour. AmortizationPanel places it along the top row of its header.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class SeparatorPanel extends JPanel
{
	final AmortizationPanel owner;

	SeparatorPanel(AmortizationPanel r)
	{
		super();
		owner = r;
	}

	@Override
	public void paint(Graphics g)
	{
		g.setColor(Color.white);
		g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
		g.setColor(UiColors.ACCENT);
		g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
	}
}
