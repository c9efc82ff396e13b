package com.selnovik;

import java.awt.Graphics;

import javax.swing.JProgressBar;

/**
 * PercentProgressBar displays a progress bar to the given percent complete.
 */
@SuppressWarnings("serial")
public class PercentProgressBar extends JProgressBar {

	/** Current % complete. */
	private int percent = 0;

	/**
	 * Sets the percent complete and repaints.
	 * 
	 */
	@Override
	public void setValue(int n) {
		// Stores the percent here instead of in the model; getValue returns it.
		this.percent = n;
		repaint();
		revalidate();
	}

	@Override
	public int getValue() {
		return this.percent;
	}

	/**
	 * Returns the portion of the bar that should be filled in as a function of
	 * the completed %.
	 */
	private int getFilledWidth() {
		// Multiplies before dividing so integer math keeps precision: width 200 at 37% gives 74,
		// where 37 / 100 first would give 0.
		return getWidth() * this.percent / 100;
	}

	/**
	 * Repaints this object when the given repaint is issued.
	 */
	@Override
	public void paint(Graphics g) {
		// Do nothing if we are not visible.
		if (!isVisible()) {
			return;
		}

		super.paint(g);
		if (0 == this.percent) {
			return;
		}

		// Draw the filled bar.
		int filledWidth = getFilledWidth();
		g.setColor(UiColors.PROGRESS_FILL);
		// Starts at x 1 to leave the one-pixel border.
		g.fillRect(1, 1, filledWidth - 1, getHeight() - 2);

		// Fill in the border if we are 100%
		if (100 == this.percent) {
			g.fillRect(1, 1, getWidth() - 1, getHeight() - 2);
		}
	}
}
