package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the workarea into editing when a watched combo box changes selection, unless the mode is 1
 * (a panel filling its fields).
 */
public class ComboRefreshListener implements ActionListener {
	private UiContext panel;
	private int mode = 0;

	public ComboRefreshListener(UiContext panel) {
		this.panel = panel;
	}

	public void setPanel(UiContext panel) {
		this.panel = panel;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (mode != 1 && panel != null) {
			panel.markModified();
		}
	}
}
