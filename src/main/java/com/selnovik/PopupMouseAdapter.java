/*
 * Shows a PopupTextField's popupMenu at the mouse position. Both press and release are checked
 * because platforms differ on which of the two counts as the popup trigger.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
	final PopupTextField textField;

	PopupMouseAdapter(PopupTextField popuptextfield) {
		super();
		textField = popuptextfield;
	}

	@Override
	public void mousePressed(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			((PopupTextField) textField).popupMenu.show(mouseevent.getComponent(),
					mouseevent.getX(), mouseevent.getY());
	}

	@Override
	public void mouseReleased(MouseEvent mouseevent) {
		if (mouseevent.isPopupTrigger())
			((PopupTextField) textField).popupMenu.show(mouseevent.getComponent(),
					mouseevent.getX(), mouseevent.getY());
	}
}
