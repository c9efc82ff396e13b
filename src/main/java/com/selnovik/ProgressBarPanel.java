package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Painted bar with its value and label text on the right; filled length is value/maximum of the
 * inner width.
 */
@SuppressWarnings("serial")
public class ProgressBarPanel extends JPanel {

	private final static int borderWidth = 3;
	private String label = "";
	/**
	 * -1 means measure the label text on each paint.
	 */
	private int labelWidth = -1;
	private long maximum = 0;
	private long value = 0;
	private Color backgroundColor = UiColors.BACKGROUND;

	/**
	 * Use this if the width of the control will be sized by your parent
	 * container and we'll size this bar relative to the ratio
	 */
	public ProgressBarPanel(String label, long maximum) {

		super();

		this.maximum = maximum;
		this.label = label;
	}

	/**
	 * Use this version if you know how much the label will take up
	 */
	public ProgressBarPanel(String label, long maximum, int labelWidth) {
		this(label, maximum);
		this.labelWidth = labelWidth;
	}

	public void setValue(long value) {
		this.value = value;
		repaint();
	}

	public void setValue(long value, long maximum) {
		this.value = value;
		this.maximum = maximum;
		repaint();
	}

	protected long getValue() {
		return value;
	}

	/**
	 * Subclasses can override this to format the number drawn before the label.
	 */
	protected String getValueText() {
		return Long.toString(value);
	}

	@Override
	public void paint(Graphics g) {

		// A maximum of 0 gives NaN for value 0, so nothing is filled, and infinity otherwise, so
		// the fill runs past the bar.
		double ratio = (double) value / maximum;

		int textWidth = labelWidth > 0 ? labelWidth : borderWidth
				+ getFontMetrics(getFont()).stringWidth(label) + borderWidth;

		// E.g. width 200, measured label 40: textWidth 46, innerBar 200 - 46 - 12 = 142, track
		// 139px wide.
		int innerBar = this.getWidth() - textWidth - (4 * borderWidth);

		g.setColor(backgroundColor);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(UiColors.TRACK);
		g.fillRect(borderWidth, borderWidth, innerBar - borderWidth, this
				.getHeight()- borderWidth);

		g.setColor(UiColors.ACCENT);
		g.fillRect(borderWidth, borderWidth, (int) (innerBar * ratio), this
				.getHeight()- borderWidth);

		g.setColor(Color.BLACK);
		g.setFont(FontUtils.tahomaFont);
		// Text starts 6px left of the label area, with its baseline fixed at y = 10.
		g.drawString(getValueText() + " " + label, this.getWidth()
				- textWidth - (2 * borderWidth), 10);
	}
	
}
