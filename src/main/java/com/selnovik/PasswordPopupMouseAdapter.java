/*
 * Shows the password field's popup menu at the pointer when a mouse press or release is the
 * platform's popup trigger.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PasswordPopupMouseAdapter extends MouseAdapter {
	final PopupPasswordField field;

	PasswordPopupMouseAdapter(PopupPasswordField field) {
		super();
		this.field = field;
	}

	/**
	 * Both press and release are checked because platforms differ in which of the two reports the
	 * popup trigger.
	 */
	@Override
	public void mousePressed(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			field.popupMenu.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
	}

	@Override
	public void mouseReleased(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			field.popupMenu.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
	}
}
