/*
 * Reports each AWT event it receives to SessionTimer as user activity; ClientFrame registers it
 * for mouse and key events only.
 */
package com.drarara.network.client;

import com.selnovik.SessionTimer;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

class ActivityListener implements AWTEventListener {

	final ClientFrame owner;

	ActivityListener(ClientFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void eventDispatched(AWTEvent event) {

		SessionTimer.recordActivity();

	}

}
