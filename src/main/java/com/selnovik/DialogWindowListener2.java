/*
 * Turns the close-box event of one ButtonDialog into a call to its onWindowClosing; closing events
 * from any other window are ignored.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener2 extends WindowAdapter {

	DialogWindowListener2(ButtonDialog buttondialog) {
		super();
		dialog = buttondialog;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		if (windowevent.getSource() == dialog)
			dialog.onWindowClosing(windowevent);
	}

	final ButtonDialog dialog;
}
