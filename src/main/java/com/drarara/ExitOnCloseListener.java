/*
 * Ends the JVM with status 0 as soon as the window it listens to begins to close, after printing a
 * notice to standard output.
 */
package com.drarara;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
	final StartupFrame frame;
	
	ExitOnCloseListener(StartupFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public void windowClosing(WindowEvent event) {
		System.out.println("Closing Software");
		System.exit(0);
	}
}
