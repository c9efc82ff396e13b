package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base of the workarea action listeners. With busy set, the wait cursor shows while onAction runs
 * and is put back afterwards unless the action left the application busy. The mode is only kept
 * for subclasses (mode 1 is used while a panel loads its data).
 */
public abstract class BusyGuardedActionListener implements ActionListener {
	private final UiContext panel;
	private final boolean busy;
	private int mode = 0;

	public BusyGuardedActionListener(UiContext panel) {
		this(panel, true);
	}

	public BusyGuardedActionListener(UiContext panel, boolean busy) {
		this.panel = panel;
		this.busy = busy;
	}

	public abstract void onAction(ActionEvent e);

	@Override
	public void actionPerformed(ActionEvent e) {
		if (busy && UiUtil.getMainFrame() != null) {
			UiUtil.clearBusy();
		}
		try {
			onAction(e);
		} finally {
			if (busy && UiUtil.getMainFrame() != null) {
				UiUtil.restoreCursorIfIdle();
			}
		}
	}

	public UiContext getPanel() {
		return panel;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isMode(int mode) {
		return this.mode == mode;
	}
}
