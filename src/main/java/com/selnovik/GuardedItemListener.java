package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Base of the item listeners: the wait cursor shows while onItemChanged runs and is put back
 * afterwards unless the change left the application busy.
 */
public abstract class GuardedItemListener implements ItemListener {
	/** the context is the workarea the listener serves; the guard needs nothing from it */
	public GuardedItemListener(UiContext panel) {
	}

	protected abstract void onItemChanged(ItemEvent e);

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (UiUtil.getMainFrame() != null) {
			UiUtil.clearBusy();
		}
		try {
			onItemChanged(e);
		} finally {
			if (UiUtil.getMainFrame() != null) {
				UiUtil.restoreCursorIfIdle();
			}
		}
	}
}
