package com.drarara.ui.components;

import com.selnovik.UiColors;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Shows the context text of a button bar (the title of what the workarea shows), read at each
 * paint so that setContextText only needs a repaint.
 */
public class ContextTextDisplay extends JComponent {
	private final ContextButtonPanel panel;

	public ContextTextDisplay(ContextButtonPanel panel) {
		this.panel = panel;
		setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
	}

	@Override
	protected void paintComponent(Graphics g) {
		String text = panel.getContextText();
		if (text == null || text.isEmpty()) {
			return;
		}
		g.setFont(getFont());
		g.setColor(UiColors.TEXT);
		FontMetrics metrics = g.getFontMetrics();
		int y = (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent();
		g.drawString(text, 4, y);
	}
}
