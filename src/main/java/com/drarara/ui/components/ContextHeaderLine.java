package com.drarara.ui.components;

import com.selnovik.UiColors;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The accent line drawn above the buttons of a button bar (the panel it belongs to), across the
 * width it is given.
 */
public class ContextHeaderLine extends JComponent {
	public ContextHeaderLine(ContextButtonPanel panel) {
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(UiColors.ACCENT);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
