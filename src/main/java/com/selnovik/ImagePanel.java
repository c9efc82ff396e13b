package com.selnovik;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel used to display an image.
 * 
 */
@SuppressWarnings("serial")
public class ImagePanel extends JPanel {
	/** Reference to Image. */
	private BufferedImage image;

	/** Reference to the current scale in the x dimension. */
	private double scaleX = 1.0;

	/** Reference to the current scale in the y dimension. */
	private double scaleY = 1.0;

	/**
	 * Default constructor. Call is forward to the parent.
	 */
	public ImagePanel() {
		super();
		setBackground(Color.WHITE);
	}

	/**
	 * Sets the given image into this panel for display.
	 * 
	 * @param image
	 *            the image to display.
	 * 
	 */
	public void setImage(final BufferedImage image) {
		// setImage, clearImage and setScale only store values; the caller must repaint to show
		// them.
		this.image = image;
	}

	/***
	 * Clear the currently displayed image.
	 */
	public void clearImage() {
		this.image = null;
	}

	/**
	 * Sets the scale in the x and y dimensions.
	 * 
	 * @param x
	 *            the scale in the x dimension.
	 * @param y
	 *            the scale in the y dimension.
	 */
	public void setScale(final double x, final double y) {
		this.scaleX = x;
		this.scaleY = y;
	}

	/**
	 * Returns the image currently displayed on the panel.
	 * 
	 * @return a reference to the displayed image.
	 */
	public BufferedImage getImage() {
		return this.image;
	}

	/**
	 * Paint the image onto the panel.
	 * 
	 * @param g
	 *            the graphics context.
	 */
	@Override
	public void paintComponent(final Graphics g) {
		super.paintComponent(g);
		if (this.image == null) {
			return;
		}
		// Swing painting passes a Graphics2D, so this cast holds there.
		final Graphics2D g2 = (Graphics2D) g;

		// Compute our display size based on the scale factor.
		double incomingWidth = this.image.getWidth() * this.scaleX;
		double incomingHeight = this.image.getHeight() * this.scaleY;
		Dimension size = getSize();
		double locationX = 0;
		double locationY = 0;
		// Centers when the scaled image is smaller: a 400-wide panel with a 100-wide image at
		// scale 2 gives x = (400 - 200) / 2 = 100. Larger images stay at 0 and are clipped.
		if (size.getWidth() > incomingWidth) {
			double remainingWidth = size.getWidth() - incomingWidth;
			locationX = remainingWidth / 2;
		}
		if (size.getHeight() > incomingHeight) {
			double remainingHeigth = size.getHeight() - incomingHeight;
			locationY = remainingHeigth / 2;
		}

		g2.setColor(Color.WHITE);
		g2.fill3DRect(0, 0, getWidth(), getHeight(), true);
		// Position and size are truncated to whole pixels.
		g2.drawImage(this.image, (int) locationX, (int) locationY,
				(int) incomingWidth, (int) incomingHeight, this);
	}
}
