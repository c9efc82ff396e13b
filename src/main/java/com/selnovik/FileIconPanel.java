/*
 * Shows a left-flowing row of file-type icons, with no gaps, inside a nested panel that is capped
 * at 100 by 16 pixels and shares the outer panel's background. Callers choose which icons appear
 * through setAttachmentIcons, which rebuilds the nested panel on each call.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that shows icons for the attached file types.
 * 
 */
@SuppressWarnings("serial")
public class FileIconPanel extends JPanel {
	private static final JLabel PDF_ICON = new JLabel(
			IconLoader.getIcon("icons/pdf-16.gif"));
	private static final JLabel DOCX_ICON = new JLabel(
			IconLoader.getIcon("icons/docx-16.png"));
	private JPanel iconPanel = new JPanel();

	public FileIconPanel(Color bg) {
		// Set the layout.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setMaximumSize(new Dimension(100, 16));
		setBackground(bg);

		// Flow layout.
		iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		iconPanel.setMaximumSize(new Dimension(100, 16));
		iconPanel.setBackground(bg);
		add(iconPanel);
	}

	public void setAttachmentIcons(boolean hasDocx, boolean hasPdf,
			boolean hasBinary) {
		// Clearing first keeps repeated calls from stacking icons; when both flags are set, the
		// DOCX icon comes before the PDF one.
		iconPanel.removeAll();
		if (hasDocx) {
			iconPanel.add(DOCX_ICON);
		}

		if (hasPdf) {
			iconPanel.add(PDF_ICON);
		}

		repaint();
	}
}
