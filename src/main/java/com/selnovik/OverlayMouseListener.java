package com.selnovik;

import java.awt.event.MouseAdapter;

/**
 * Class listens for mouse events over the message overlay.
 * 
 */
class OverlayMouseListener extends MouseAdapter {
	/** Reference to enclosing class. */
	final MessageOverlay overlay;

	/**
	 * Constructor.
	 * 
	 * @param overlay
	 *            reference to the enclosing class.
	 */
	OverlayMouseListener(MessageOverlay overlay) {
		super();

		// Adds no handlers; being registered alone makes the overlay receive mouse events.
		this.overlay = overlay;
	}
}
