/*
 * Label that draws a line under its icon and text in the foreground colour and passes mouse clicks
 * through ClickAdapter to the abstract handleClick.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

public abstract class UnderlineLabel extends JLabel {
	public abstract void handleClick(MouseEvent mouseevent);

	public UnderlineLabel() {
		this("");
	}

	public UnderlineLabel(String s) {
		this(s, "");
	}

	public UnderlineLabel(String s, String s1) {
		super(s);
		setForeground(Color.black);
		setToolTipText(s1);
		addMouseListener(new ClickAdapter(this));
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Rectangle2D rectangle2d = getFontMetrics(getFont()).getStringBounds(
				getText(), g);
		// The line sits at half the label height plus half the text height; for example, a
		// 20-pixel label with 14-pixel text gets its line at y 17.
		int i = getHeight() / 2 + (int) (rectangle2d.getHeight() / 2D);
		int j = (int) rectangle2d.getWidth();
		int k = 0;
		// With an icon, the line starts at x 0 and runs across the icon width, the gap and the
		// text width.
		if (getIcon() != null)
			k = getIcon().getIconWidth() + getIconTextGap();
		g.setColor(getForeground());
		g.drawLine(0, i, k + j, i);
	}
}
