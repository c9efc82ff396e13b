/*
 * Passes every mouse click on an UnderlineLabel to that label's handleClick, so subclasses react
 * to clicks without adding a listener of their own.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickAdapter extends MouseAdapter {
	final UnderlineLabel label;

	ClickAdapter(UnderlineLabel underlinelabel) {
		super();
		label = underlinelabel;
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent) {
		label.handleClick(mouseevent);
	}
}
