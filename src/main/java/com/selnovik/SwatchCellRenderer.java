package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer that just fills the cell in the given color.
 * 
 */
@SuppressWarnings("serial")
public class SwatchCellRenderer extends DefaultTableCellRenderer {
	/** Size of square. */
	public static final int SWATCH_SIZE = 8;

	private Color color;

	/**
	 * Fills the whole cell with the color.
	 * 
	 * @param g
	 *            The Graphics context in which to paint
	 */
	@Override
	public void paint(Graphics g) {
		// Replaces all painting, so the base renderer's text, border and focus never show; the
		// whole cell takes the color.
		g.setColor(this.color);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		return;
	}

	/***
	 * The color to paint in the cell.
	 */
	public Color getColor() {
		return this.color;
	}

	/**
	 * Set the color to paint in the cell.
	 */
	public void setColor(Color color) {
		// Takes effect on the next paint; no repaint is requested here.
		this.color = color;
		return;
	}
}
