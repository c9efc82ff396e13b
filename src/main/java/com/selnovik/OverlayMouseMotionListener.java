package com.selnovik;

import java.awt.event.MouseMotionAdapter;

/**
 * OverlayMouseMotionListener is a helper class for MessageOverlay.
 */
class OverlayMouseMotionListener extends MouseMotionAdapter {
	/** Reference to enclosing class. */
	final MessageOverlay overlay;

	/**
	 * Constructor.
	 * 
	 * @param overlay
	 *            reference to the enclosing overlay.
	 */
	OverlayMouseMotionListener(MessageOverlay overlay) {
		super();

		// Handles nothing itself; being registered makes the overlay receive mouse motion events.
		this.overlay = overlay;
	}
}
