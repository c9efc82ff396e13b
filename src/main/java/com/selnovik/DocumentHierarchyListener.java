/*
 * Refreshes the images in a DocumentPanel's ImageTabbedPanel each time the panel becomes visible
 * on screen.
 */
package com.selnovik;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class DocumentHierarchyListener implements HierarchyListener {
	
	final DocumentPanel panel;

	DocumentHierarchyListener(DocumentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		// The showing flag also changes on hiding, so isShowing limits the refresh to the shown
		// case.
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0
				&& panel.isShowing())
			panel.container.refreshImages();
	}
}
