package com.selnovik;

import com.drarara.PropertyManager;

/**
 * The desktop program's whole setup: modules, logging, look and feel, main window.
 */
public class AppSetup {

	public static void run() {
		PropertyManager.startApplication();
	}
}
