package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Given as the cancel listener of the swatch's color dialog; it only keeps the swatch.
 */
class SwatchActionListener implements ActionListener {
	final ColorSwatchLabel swatch;

	SwatchActionListener(ColorSwatchLabel swatch) {
		super();
		this.swatch = swatch;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancelling the color dialog leaves the swatch unchanged
	}
}
