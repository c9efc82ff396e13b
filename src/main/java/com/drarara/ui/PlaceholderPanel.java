package com.drarara.ui;

import javax.swing.JPanel;

/**
 * An empty work area, for forms (such as the client's login form) that need a context before any
 * work area exists.
 */
@SuppressWarnings("serial")
public class PlaceholderPanel extends UiContext {

	public PlaceholderPanel() {
		super("placeholder", null);
	}

	@Override
	public JPanel createHeader() {
		return new JPanel();
	}

	@Override
	public void setEditable(boolean value) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void initialize() {
	}
}
