package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Puts the workarea into editing when the text of a watched field changes, unless the mode is 1
 * (a panel filling its fields). changedUpdate(null) is also called directly after a non-text edit.
 */
public class RefreshDocumentListener implements DocumentListener {
	private UiContext panel;
	private int mode = 0;

	public RefreshDocumentListener(UiContext panel) {
		this.panel = panel;
	}

	public void setPanel(UiContext panel) {
		this.panel = panel;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	private void edited() {
		if (mode != 1 && panel != null) {
			panel.markModified();
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		edited();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		edited();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		edited();
	}
}
