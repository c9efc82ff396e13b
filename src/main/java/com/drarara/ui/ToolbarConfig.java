package com.drarara.ui;

import javax.swing.JPanel;

/**
 * The toolbar's default page: an empty page with no window of its own.
 */
@SuppressWarnings("serial")
public class ToolbarConfig extends WorkAreaTab {

	public ToolbarConfig() {
		super("toolbar", null);
	}

	@Override
	public JPanel createView() {
		return new JPanel();
	}

	@Override
	public void refreshView() {
	}
}
