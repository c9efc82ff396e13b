package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the tab change listeners: the wait cursor shows while onStateChanged runs and is put
 * back afterwards unless the change left the application busy.
 */
public abstract class GuardedChangeListener implements ChangeListener {
	/** the context is the workarea the listener serves; the guard needs nothing from it */
	public GuardedChangeListener(UiContext panel) {
	}

	public abstract void onStateChanged(ChangeEvent e);

	@Override
	public void stateChanged(ChangeEvent e) {
		if (UiUtil.getMainFrame() != null) {
			UiUtil.clearBusy();
		}
		try {
			onStateChanged(e);
		} finally {
			if (UiUtil.getMainFrame() != null) {
				UiUtil.restoreCursorIfIdle();
			}
		}
	}
}
