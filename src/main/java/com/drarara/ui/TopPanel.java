package com.drarara.ui;

import com.selnovik.UiColors;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The band across the top of the main window.
 */
@SuppressWarnings("serial")
public class TopPanel extends JPanel {
	public TopPanel() {
		setBackground(UiColors.ACCENT);
		setPreferredSize(new Dimension(0, 8));
	}
}
