package com.selnovik;

import javax.swing.JPanel;

/**
 * The band across the top of the server window.
 */
@SuppressWarnings("serial")
public class ToolbarPanel extends JPanel {

	public ToolbarPanel() {
		setBackground(UiColors.ACCENT);
	}
}
