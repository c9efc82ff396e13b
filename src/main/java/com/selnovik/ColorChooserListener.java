package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the color chosen in the color chooser and notifies the change
 * listener.
 */
class ColorChooserListener implements ActionListener {

	final ColorSwatchLabel swatchLabel;

	ColorChooserListener(final ColorSwatchLabel colorswatchlabel) {
		this.swatchLabel = colorswatchlabel;
	}

	/**
	 * Notifies the client that the colour has changed.
	 * 
	 * @param e
	 *            the action event.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The color is stored before the listener is told, so colorChanged sees the new value.
		this.swatchLabel.color = this.swatchLabel.colorModel.getColor();
		this.swatchLabel.changeListener.colorChanged();
		return;
	}
}
