/*
 * Draws a bar gauge that fills a third of the component's width. paintComponent derives the bar
 * height from the height left after two text lines. setValue and setValueAndMaximum both trigger a
 * repaint.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A bar gauge of the server dashboard: fills to value against maximum, with the value (as
 * formatValue gives it) and the caption written beneath.
 */
@SuppressWarnings("serial")
public class GaugeMeter extends JComponent {

	private final String caption;
	private long maximum;
	private long value;

	public GaugeMeter(String caption, long maxValue, int height) {
		this.caption = caption;
		this.maximum = maxValue;
		// Width is two thirds of the height; for example, a height of 150 gives a preferred size
		// of 100 by 150.
		setPreferredSize(new Dimension(height * 2 / 3, height));
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
		repaint();
	}

	public void setValueAndMaximum(long value, long maximum) {
		// Maximum is set before setValue so that the repaint it triggers already draws against the
		// new scale.
		this.maximum = maximum;
		setValue(value);
	}

	protected String formatValue() {
		return String.valueOf(value);
	}

	@Override
	protected void paintComponent(Graphics g) {
		int lineHeight = g.getFontMetrics().getHeight();
		// Two font lines plus 4 pixels are kept free below the bar for the value and caption text.
		int barHeight = getHeight() - 2 * lineHeight - 4;
		// The value is clamped to maximum, and the product is computed in long. Example: bar 100,
		// value 30, maximum 120 gives 25 filled pixels. A maximum of zero or less draws an empty
		// bar.
		int filled = maximum > 0 ? (int) (barHeight * Math.min(value, maximum) / maximum) : 0;
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, getWidth() / 3, barHeight);
		g.setColor(new Color(0, 128, 0));
		g.fillRect(0, barHeight - filled, getWidth() / 3, filled);
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, getWidth() / 3, barHeight);
		g.drawString(formatValue(), 0, barHeight + lineHeight);
		g.drawString(caption, 0, barHeight + 2 * lineHeight);
	}
}
